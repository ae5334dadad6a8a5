/*
 * Shows a full-screen, swipeable gallery of the GalleryPhoto list passed in the arguments, opened
 * at the index given by "intent_selected". ViewPagerAdapter inflates one page per photo and loads
 * its URL with Glide. A page-change listener keeps the position counter and the description in
 * step with the visible page. The photo list is read in onViewCreated before the adapter is
 * attached, because the adapter and displayMetaInfo both index into it.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.GalleryPhoto
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class PhotoViewerDialogFragment : DialogFragment() {

    private lateinit var photos: ArrayList<GalleryPhoto>
    private lateinit var countTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var viewpager: ViewPager

    companion object {
        /* Creates the fragment with the given arguments */
        fun newInstance(bundle: Bundle): PhotoViewerDialogFragment {
            val fragment = PhotoViewerDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Takes a zero-based index. For index 2 out of 5 photos, photo_count is formatted with "3" and
     * "5".
     */
    private fun displayMetaInfo(index: Int) {
        countTextView.text =
            String.format(getString(R.string.photo_count), (index + 1).toString(), photos.size.toString())
        descrTextView.text = photos[index].descr
    }

    inner class ViewPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            return photos.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page object is the View returned by instantiateItem, so matching by identity is
            // enough.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(requireActivity())
            val v = inflater.inflate(R.layout.fragment_photo_fullscreen, container, false)
            // A null or empty URL is replaced with an empty string before it is passed to Glide.
            val url = if(!TextUtils.isEmpty(photos[position].url)) photos[position].url else ""

            val fullscreen: ImageView = v.findViewById(R.id.fullscreen)
            Glide.with(fullscreen.context)
                .load(url)
                .placeholder(R.drawable.default_not_available)
                .error(R.drawable.default_not_available)
                .apply(RequestOptions().centerCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(fullscreen)
            // The page is added to the container here, and destroyItem removes this same view when
            // the pager discards it.
            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the full-screen theme without a title
        // bar takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_photo_viewer, container, false)
        countTextView = view.findViewById(R.id.count)
        descrTextView = view.findViewById(R.id.descr)
        viewpager = view.findViewById(R.id.viewpager)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // The class-typed getParcelableArrayList exists from API 33, and older versions use the
        // untyped form. A missing list becomes an empty one.
        photos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelableArrayList("intent_photos", GalleryPhoto::class.java) ?: ArrayList()
        } else {
            requireArguments().getParcelableArrayList<GalleryPhoto>("intent_photos") ?: ArrayList()
        }
        // getInt returns 0 when the key is absent, which opens the first photo.
        val selected = requireArguments().getInt("intent_selected")

        val adapter = ViewPagerAdapter()
        viewpager.adapter = adapter
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(pos: Int) {
                /* Update meta info */
                displayMetaInfo(pos)
            }

            override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Jumps without smooth scrolling. The next line fills the counter and description directly
        // instead of waiting for the listener.
        viewpager.setCurrentItem(selected, false)
        displayMetaInfo(selected)
    }


}
