/*
 * Shows a swipe-refreshable list of galleries loaded through GalleryViewModel and hands the tapped
 * gallery to the hosting activity. When the view is first created, the fragment shows a loading
 * indicator and requests galleries, using query options from its arguments or an empty map. Each
 * later swipe repeats the same request if the device is online. The LiveData observer stops the
 * refresh spinner and hides loading. It then either installs a new GalleryAdapter or shows a
 * no-content or error message. The host must implement Callbacks and be a BaseActivity with a
 * non-null drawer.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.ApiPayload.Status
import com.zalnolia.tissuetalk.data.Gallery
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.GalleryViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class GalleryListFragment : Fragment() {

    companion object {
        /**
         * The bundle becomes the fragment's arguments. onViewCreated calls requireArguments(), so
         * a fragment made without arguments would throw there.
         */
        fun newInstance(bundle: Bundle): GalleryListFragment {
            return GalleryListFragment().apply {
                arguments = bundle
            }
        }
    }

    interface Callbacks {
        fun onItemSelected(gallery: Gallery)
    }

    /**
     * Holds a value only between onAttach and onDetach. Row clicks use a safe call, so a tap while
     * detached does nothing.
     */
    private var callbacks: Callbacks? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * The view model is scoped to the fragment, so its data outlives a destroyed and recreated
     * view.
     */
    private val galleryListViewModel by lazy {
        ViewModelProvider(this)[GalleryViewModel::class.java]
    }
    /**
     * Makes sure this fragment instance makes its own initial request only once. When the view is
     * rebuilt, for example after returning from the back stack, it relies on the LiveData's latest
     * value instead.
     */
    private var firstQuery: Boolean = true

    private fun makeAPICall() {
        // The null check comes first because requireArguments() throws when arguments are absent.
        // Without "intent_options", an empty map is sent.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            galleryListViewModel.fetchGalleries(requireArguments().getQueryOptions())
        } else {
            galleryListViewModel.fetchGalleries(mutableMapOf())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = context as Callbacks?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout
        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    private inner class GalleryHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        /**
         * Set in bind before the holder is shown, so onClick always finds a gallery.
         */
        private lateinit var gallery: Gallery
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(gallery: Gallery) {
            this.gallery = gallery
            titleTextView.text = gallery.name
            descrTextView.text = gallery.descr
            // Only the first photo's URL is used as the thumbnail, with default_image as the
            // fallback drawable.
            if (gallery.photos.isNotEmpty()) {
                itemImage.loadImageFromUrl(gallery.photos[0].url, R.drawable.default_image)
            } else {
                // The loader is still called for galleries without photos, so every bind sets the
                // image view.
                itemImage.loadImageFromUrl("", R.drawable.default_image)
            }
        }

        override fun onClick(v: View) {
            // Galleries with no photos are not forwarded; a toast explains this instead.
            if (gallery.photos.isNotEmpty()) {
                callbacks?.onItemSelected(gallery)
            } else {
                UtilMethods.showLongToast(this@GalleryListFragment.requireContext(), getString(R.string.no_gallery_photo_text))
            }
        }
    }

    /**
     * A new adapter is built for each successful result rather than updating the existing one's
     * list.
     */
    private inner class GalleryAdapter(var galleries: List<Gallery>) : RecyclerView.Adapter<GalleryHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)

            return GalleryHolder(view)
        }

        override fun getItemCount() = galleries.size

        override fun onBindViewHolder(holder: GalleryHolder, position: Int) {
            val video = galleries[position]
            holder.bind(video)
        }
    }

    override fun onStart() {
        super.onStart()

        // Offline refreshes end the spinner right away because no request is made and the observer
        // will not fire.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set drawer
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // getInt returns 0 when the key is missing, which selects the default gallery title
        // branch.
        val contentType = requireArguments().getInt("intent_content_type")
        var mTitle = ""
        // Content types matching no branch leave the title empty.
        when (contentType) {
            0 -> {
                val galleryListTitle = UserPreferences.getPreference("gallery_name_key")
                // A non-empty stored gallery name replaces the default string, e.g. a stored "Lab
                // Slides" becomes the title.
                mTitle = if (galleryListTitle.isEmpty()) getString(R.string.actionbar_gallery_list_text) else galleryListTitle
            }
            Constants.TYPE_TOPIC_LIST -> {
                // A missing "intent_title" keeps the title empty.
                mTitle = requireArguments().getString("intent_title") ?: mTitle
            }
            Constants.TYPE_NOTIFICATION_LIST -> {
                mTitle = getString(R.string.actionbar_featured_gallery_list_text)
            }
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(mTitle)
        (activity as BaseActivity).supportActionBar?.title = mTitle


        // Only the first onViewCreated of this instance triggers loading. Later view recreations
        // skip the request.
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A new
        // view receives the latest value again.
        galleryListViewModel.galleryListLiveData.observe(viewLifecycleOwner) {
            // Any update, including LOADING, ends a swipe refresh in progress.
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }

            when(it.status) {
                Status.LOADING -> {
                    // Data is loading...
                    println("Data is loading...")
                }
                Status.SUCCESS -> {
                    // Request successful
                    UtilMethods.hideLoading()
                    val responseData = it.data

                    // Both null data and an empty list lead to the no-content message.
                    if (responseData?.isNotEmpty() == true) {
                        recyclerView.adapter = GalleryAdapter(responseData)
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_gallery_list_text))
                    }
                }
                Status.ERROR -> {
                    UtilMethods.hideLoading()
                    val exception = it.exception
                    // HTTP failures log the status code and message before showing a generic
                    // error. Other exceptions show an unexpected-error title with the same
                    // message.
                    if (exception is HttpException) {
                        exception.printStackTrace()
                        val code = exception.code()
                        val responseBody = exception.message()
                        UtilMethods.printLogInfo("GalleryListFragment", "Fetched Failed: $code  ${responseBody ?: ""} ")
                        requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                    } else {
                        // Handle other types of errors
                        exception!!.printStackTrace()
                        requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }
            }


        }

    }

}
