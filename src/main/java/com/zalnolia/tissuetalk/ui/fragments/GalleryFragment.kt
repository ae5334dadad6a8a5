/*
 * Shows one gallery's description, an optional action bar link and its photo thumbnails in a
 * three-column grid, and opens a photo viewer when a thumbnail is tapped. The gallery comes from
 * one of two places, chosen by the content type in the arguments. For TYPE_CONTENT_SELECT it is
 * taken from a ContentViewModel shared with the activity. For other types it is fetched through
 * GalleryViewModel, either one gallery by id or a list from which the first entry is used. Both
 * fetch observers handle status the same way: they stop the refresh spinner, hide the loading
 * indicator, and show an error dialog on failure or empty data. Each path stores the result in the
 * lateinit gallery field before calling updateUI, and the click handlers later read that field.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Gallery
import com.zalnolia.tissuetalk.data.GalleryPhoto
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.GalleryViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

/**
 * Shows the photos of a gallery in a grid.
 */
class GalleryFragment : Fragment() {
    /**
     * Scoped to this fragment and created on first access, so its fetches and LiveData are not
     * shared with the activity or with other fragments.
     */
    private val galleryViewModel: GalleryViewModel by lazy {
        ViewModelProvider(this)[GalleryViewModel::class.java]
    }
    /**
     * Assigned only inside the observer callbacks. Any read before the first result arrives, such
     * as an action bar click, throws UninitializedPropertyAccessException.
     */
    private lateinit var gallery: Gallery
    private lateinit var recyclerView: RecyclerView
    private lateinit var descrTextView: TextView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    companion object {
        /**
         * The bundle must carry "intent_content_type" and may carry "intent_options". Both are
         * read later through requireArguments.
         */
        fun newInstance(bundle: Bundle) = GalleryFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the view itself.
        val view = inflater.inflate(R.layout.fragment_photo_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        descrTextView = view.findViewById(R.id.descr)
        recyclerView = view.findViewById(R.id.recycler_view)
        // Three columns per row, so a gallery of 7 photos fills 3 rows.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        return view
    }

    /**
     * These listeners are set again on every start, and each new listener replaces the previous
     * one.
     */
    override fun onStart() {
        super.onStart()
        swipeRefreshLayout.setOnRefreshListener {
            // Connectivity is checked first. Without the reset below, the spinner would keep
            // turning because no payload would arrive to stop it.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
        actionBarView.setOnClickListener {
            // Nothing happens without a formatted URL. The browser opens only when both the URL
            // and the action bar text are non-empty.
            if (TextUtils.isEmpty(gallery.formatActionBarUrl)) {
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(gallery.actionBarText)) {
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(gallery.formatActionBarUrl)
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host is a BaseActivity with a non-null drawer; otherwise this throws a cast
        // or null-pointer exception.
        val drawer = (activity as BaseActivity).drawer!!

        drawer.showBackButton(true)
        val contentType = requireArguments().getInt("intent_content_type")
        // Type 7: a single gallery already loaded into the shared content view model
        if (contentType == Constants.TYPE_CONTENT_SELECT) {
            // Refresh is disabled because this path never fetches. The gallery is pushed from the
            // activity-scoped ContentViewModel, and the content must be a non-null Gallery or the
            // cast throws.
            swipeRefreshLayout.isEnabled = false
            ViewModelProvider(requireActivity())[ContentViewModel::class.java].mContent
                .observe(viewLifecycleOwner) { content ->
                    gallery = content!! as Gallery
                    updateUI()
                }
            // Returning here skips the loading indicator, the network call and both fetch
            // observers.
            return
        }
        // The fetch starts before the observers are registered. LiveData delivers its latest value
        // to an observer once it becomes active, so a result that arrives first is not lost.
        UtilMethods.showLoading(requireContext())
        makeAPICall()
        // Receives results of the list fetch made by fetchGalleries.
        galleryViewModel.galleryListLiveData.observe(this.viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.LOADING -> println("Data is loading...")
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()

                    // An HttpException means the server answered with an error code, which is
                    // logged with its message. Any other error goes to the else branch.
                    val exception = payload.exception
                    if (exception is HttpException) {

                        exception.printStackTrace()
                        val code = exception.code()
                        val message = exception.message()
                        UtilMethods.printLogInfo(
                            "GalleryFragment",
                            "Fetched Failed: $code  ${message ?: ""} "
                        )

                        requireActivity().displayErrorMessage(
                            getString(R.string.error_title),
                            getString(R.string.content_get_error)
                        )
                    } else {
                        // This branch assumes an ERROR payload always carries an exception; a null
                        // one throws here.
                        exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(
                            getString(R.string.unexpected_error_title),
                            getString(R.string.content_get_error)
                        )
                    }
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // Data must be non-null on SUCCESS. Only the first gallery is shown, so a list
                    // of 3 displays galleries[0], and an empty list shows the no-content dialog.
                    val galleries = payload.data!!
                    if (galleries.isNotEmpty()) {
                        gallery = galleries[0]
                        updateUI()
                    } else {
                        requireActivity().displayErrorMessage(
                            getString(R.string.no_content_title),
                            getString(R.string.no_gallery_data_text)
                        )
                    }
                }
                else -> {}
            }
        }
        // Receives results of the single fetch made by fetchGallery. It mirrors the list observer,
        // except that emptiness is judged by the gallery's id.
        galleryViewModel.galleryLiveData.observe(this.viewLifecycleOwner) { payload ->
            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
            when (payload.status) {
                ApiPayload.Status.LOADING -> println("Data is loading...")
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()

                    val exception = payload.exception
                    if (exception is HttpException) {

                        exception.printStackTrace()
                        val code = exception.code()
                        val message = exception.message()
                        UtilMethods.printLogInfo(
                            "GalleryFragment",
                            "Fetched Failed: $code  ${message ?: ""} "
                        )

                        requireActivity().displayErrorMessage(
                            getString(R.string.error_title),
                            getString(R.string.content_get_error)
                        )
                    } else {
                        exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(
                            getString(R.string.unexpected_error_title),
                            getString(R.string.content_get_error)
                        )
                    }
                }
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    val fetchedGallery = payload.data!!
                    // A gallery with an empty id counts as no content rather than a valid result.
                    if (fetchedGallery.id.isNotEmpty()) {
                        gallery = fetchedGallery
                        updateUI()
                    } else {
                        requireActivity().displayErrorMessage(
                            getString(R.string.no_content_title),
                            getString(R.string.no_gallery_data_text)
                        )
                    }
                }
                else -> {}
            }
        }
    }

    private fun updateUI() {

        // The title depends on the content type: featured text for TYPE_NOTIFICATION_SINGLE, the
        // gallery name for TYPE_CONTENT_SELECT, and an empty string for every other type.
        val type = requireArguments().getInt("intent_content_type")
        val screenTitle = when (type) {
            Constants.TYPE_NOTIFICATION_SINGLE -> getString(R.string.actionbar_featured_content_text)
            Constants.TYPE_CONTENT_SELECT -> gallery.name
            else -> ""
        }
        (activity as BaseActivity).supportActionBar?.title = screenTitle
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)
        descrTextView.text = gallery.descr
        // The action bar is hidden when its text is empty and shown with that text otherwise.
        if (gallery.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = gallery.actionBarText
        }
        // A new adapter is built on every update, replacing the whole grid rather than changing it
        // item by item.
        recyclerView.adapter = PhotoAdapter(gallery.photos.toList())
    }

    private fun makeAPICall() {

        // Defaults to an empty map, so fetchGalleries runs without options when the arguments lack
        // "intent_options".
        var queryOptions: Map<String, String> = LinkedHashMap()
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val args = requireArguments()
            queryOptions = args.getQueryOptions()

            // An "intent_id" entry in the options selects the single-gallery fetch instead of the
            // list fetch.
            if (queryOptions.containsKey("intent_id")) {
                galleryViewModel.fetchGallery(queryOptions)
                return
            }
        }

        galleryViewModel.fetchGalleries(queryOptions)
    }


    /**
     * Inner class, so it can use the fragment's layoutInflater to build thumbnail views.
     */
    private inner class PhotoAdapter(var photos: List<GalleryPhoto>) :
        RecyclerView.Adapter<PhotoHolder>() {

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            val photo = photos[position]
            holder.bind(photo)
        }

        /**
         * An empty photo list gives an empty grid with no error.
         */
        override fun getItemCount(): Int = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val view = layoutInflater.inflate(R.layout.photo_thumbnail, parent, false)
            return PhotoHolder(view)
        }
    }


    private inner class PhotoHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private lateinit var photo: GalleryPhoto
        /**
         * Looked up once per holder and reused each time the holder is bound to another photo.
         */
        private val itemImage: ImageView = itemView.findViewById(R.id.photo_image)

        init {
            // Registered once when the holder is created, not on each bind.
            itemView.setOnClickListener(this)
        }

        fun bind(photo: GalleryPhoto) {
            this.photo = photo
            // Passes the photo URL along with the default_not_available drawable.
            itemImage.loadImageFromUrl(
                photo.url,
                R.drawable.default_not_available
            )
        }

        override fun onClick(view: View?) {

            // The viewer receives every photo of the gallery plus the tapped index, so it can
            // start at that photo. Tapping the fifth thumbnail sends index 4.
            val args = Bundle()
            args.putParcelableArrayList("intent_photos", ArrayList(gallery.photos.toList()))
            // absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to an adapter item.
            args.putInt("intent_selected", absoluteAdapterPosition)
            val fragment = PhotoViewerDialogFragment.newInstance(args)
            val fm = requireActivity().supportFragmentManager
            // Replaces the content of fragment_container and adds the change to the back stack, so
            // Back returns to the grid.
            fm.beginTransaction()
                .replace(R.id.fragment_container, fragment)  // Replace the current fragment
                .addToBackStack(null)
                .commit()
        }
    }
}
