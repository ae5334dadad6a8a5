/*
 * Shows a pull-to-refresh list of audio items fetched through AudioViewModel and reports taps to
 * the hosting activity. The first fetch starts once when the view is created. A LiveData observer
 * then handles each payload: it stops the refresh spinner and, on ERROR or SUCCESS, hides the
 * loading indicator and shows either an error dialog or a new AudioAdapter. Swipe-to-refresh
 * fetches again only when the device is online. Filters come from the "intent_options" argument
 * when it is present; otherwise an empty map is sent.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Audio
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.AudioViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class AudioListFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so the safe call in AudioHolder.onClick drops taps
     * that arrive while detached.
     */
    private var callbacks: Callbacks? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * Scoped to this fragment, so the view model and its LiveData outlive view recreation; lazy,
     * so the provider is first used after attachment.
     */
    private val audioListViewModel: AudioViewModel by lazy {
        ViewModelProvider(this).get(AudioViewModel::class.java)
    }

    /**
     * Held only in the fragment instance, not in a Bundle, so a view recreated on the same
     * instance does not fetch again.
     */
    private var firstQuery: Boolean = true

    /**
     * Required interface for hosting activities to implement to retrieve a reference to the Audio to display.
     */
    interface Callbacks {
        fun onItemSelected(audio: Audio)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement Callbacks; otherwise this cast throws
        // ClassCastException.
        callbacks = context as Callbacks?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onStart() {
        super.onStart()
        // When offline, the spinner is stopped here because no payload will arrive to stop it.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.error_no_connection)
                )
                swipeRefreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }

            makeAPICall()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires a BaseActivity host whose drawer is non-null; otherwise this throws.
        val drawer = (activity as BaseActivity).getDrawer()!!
        drawer.showBackButton(true)

        // getInt gives 0 when the key is absent. Only TYPE_TOPIC_LIST reads "intent_title"; any
        // other type leaves an empty title, which is also sent as the analytics screen name.
        val contentType = requireArguments().getInt("intent_content_type")
        var screenTitle = ""
        if (contentType == Constants.TYPE_TOPIC_LIST) {
            screenTitle = requireArguments().getString("intent_title") ?: ""
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(screenTitle)
        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.title = screenTitle

        // The loading overlay is shown only for this first fetch; later refreshes rely on the
        // swipe spinner.
        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        val audioListLiveData = audioListViewModel.audioListLiveData
        // Bound to viewLifecycleOwner, so the observer goes away with the view. A recreated view
        // receives the latest payload again and rebuilds its adapter without a new fetch.
        audioListLiveData.observe(
            viewLifecycleOwner,
            Observer { payload ->

                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }

                if (payload.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (payload.status == ApiPayload.Status.ERROR) {
                    UtilMethods.hideLoading()

                    val errorTitle: String
                    val errorMessage: String
                    // Retrofit raises HttpException for non-2xx responses. The code and message
                    // are only logged, and both branches show the same message with different
                    // titles.
                    if (payload.exception is HttpException) {
                        //Is error from Retrofit
                        val e = payload.exception
                        e.printStackTrace()
                        val code: Int = e.code()
                        val message: String? = payload.exception.message()
                        UtilMethods.printLogInfo(
                            "AudioListFragment",
                            "Fetched Failed: $code  ${message ?: ""} "
                        )
                        errorTitle = getString(R.string.error_title)
                        errorMessage = getString(R.string.content_get_error)
                    } else {
                        // Non-HTTP errors are expected to carry an exception; a null here throws.
                        payload.exception!!.printStackTrace()
                        errorTitle = getString(R.string.unexpected_error_title)
                        errorMessage = getString(R.string.content_get_error)
                    }

                    requireActivity().displayErrorMessage(errorTitle, errorMessage)
                } else if (payload.status == ApiPayload.Status.SUCCESS) {
                    UtilMethods.hideLoading()
                    // SUCCESS must carry data. An empty list shows the no-content dialog and
                    // leaves any earlier adapter in place.
                    val data = payload.data!!
                    if (data.isEmpty()) {
                        val errorTitle: String = getString(R.string.no_content_title)
                        val errorMessage: String = getString(R.string.no_audio_list_text)
                        requireActivity().displayErrorMessage(errorTitle, errorMessage)
                    } else {
                        // Each success replaces the whole adapter rather than updating the
                        // existing one.
                        recyclerView.adapter = AudioAdapter(data)
                    }
                }
            })
    }

    private fun makeAPICall() {
        // Checking arguments first keeps requireArguments from throwing when no Bundle was set.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            //has OPTIONS filters
            audioListViewModel.fetchAudios(
                requireArguments().getQueryOptions()
            )
        } else {
            // An empty map means the fetch uses no filters.
            audioListViewModel.fetchAudios(LinkedHashMap<String, String>())
        }
    }


    private inner class AudioHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        /**
         * Assigned in bind, so a recycled holder reports the item it was last bound to.
         */
        private lateinit var audio: Audio

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(audio: Audio) {
            this.audio = audio
            this.titleTextView.text = audio.title
            this.descrTextView.text = audio.descr
            // R.drawable.default_image is passed as the fallback image.
            itemImage.loadImageFromUrl(audio.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View?) {
            callbacks?.onItemSelected(audio)
        }
    }

    private inner class AudioAdapter(var audios: List<Audio>
    ) : RecyclerView.Adapter<AudioHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder {
            // Uses the fragment's layoutInflater, which this inner class can reach.
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return AudioHolder(view)
        }

        override fun getItemCount(): Int  = audios.size

        override fun onBindViewHolder(holder: AudioHolder, position: Int) {
            val audio = audios[position]
            holder.bind(audio)
        }
    }

    companion object {

        /**
         * onViewCreated calls requireArguments, so fragments should be built here with the Bundle
         * of intent keys.
         */
        fun newInstance(bundle: Bundle): AudioListFragment {
            val fragment = AudioListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
