/*
 * Shows a scrollable list of documents fetched through DocumentViewModel, using the arguments
 * bundle for the screen title and optional query options. onViewCreated sets the action bar,
 * starts the first fetch and observes the view model's LiveData. Each payload either fills the
 * RecyclerView or shows an error message. Swipe-to-refresh re-runs the same fetch, and tapping a
 * row opens its document URL in BrowserActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Document
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.DocumentViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class DocumentListFragment : Fragment() {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private val documentListViewModel by lazy {
        ViewModelProvider(this).get(DocumentViewModel::class.java)
    }
    /**
     * The fragment instance can outlive its view, for example on the back stack, so this flag
     * limits the automatic fetch and loading dialog to the first view; later views rely on
     * LiveData redelivering its latest payload to the new observer.
     */
    private var firstQuery = true

    companion object {

        /**
         * The bundle must be set because onViewCreated calls requireArguments(); it carries
         * "intent_content_type" and optionally "intent_title" and "intent_options".
         */
        fun newInstance(bundle: Bundle) = DocumentListFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_base_list, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer) as SwipeRefreshLayout

        recyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Offline refreshes must stop the spinner here, because no fetch runs and so no payload
        // arrives to stop it. Each onStart replaces any previously set listener.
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
        (activity as BaseActivity).drawer!!.showBackButton(true)

        // getInt yields 0 when the key is absent. Only TYPE_TOPIC_LIST uses the passed title;
        // every other type gets an empty title.
        val contentType = requireArguments().getInt("intent_content_type")
        val title = when (contentType) {
            Constants.TYPE_TOPIC_LIST -> requireArguments().getString("intent_title") ?: ""
            else -> ""
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        (activity as BaseActivity).supportActionBar?.title = title

        if (firstQuery) {
            firstQuery = false
            UtilMethods.showLoading(requireContext())
            makeAPICall()
        }

        val resultLiveData = documentListViewModel.documentListLiveData
        // Bound to viewLifecycleOwner so the observer is removed when the view is destroyed and
        // does not touch stale views.
        resultLiveData.observe(viewLifecycleOwner, { payload ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
            when (payload.status) {
                ApiPayload.Status.SUCCESS -> {
                    UtilMethods.hideLoading()
                    // A SUCCESS payload is assumed to carry data; a null list throws here.
                    val documents = payload.data!!
                    if (documents.isNotEmpty()) {
                        // Each successful fetch swaps in a new adapter, replacing the whole list
                        // instead of updating rows.
                        recyclerView.adapter = DocumentAdapter(documents)
                    } else {
                        // An empty result leaves any previous adapter in place and only shows the
                        // message.
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_document_list_text))
                    }
                }
                ApiPayload.Status.LOADING -> {
                    println("Data is loading...")
                }
                ApiPayload.Status.ERROR -> {
                    UtilMethods.hideLoading()
                    // HttpException covers non-2xx HTTP responses, so the status code can be
                    // logged before the generic error is shown.
                    when (val exception = payload.exception) {
                        is HttpException -> {
                            exception.printStackTrace()
                            val code = exception.code()
                            val message = exception.message()
                            UtilMethods.printLogInfo(
                                    "DocumentListFragment",
                                    "Fetched Failed: ${code}  ${message ?: ""} "
                            )

                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        }
                        else -> {
                            // All other failures, such as connection or parsing errors, go here; a
                            // null exception would throw.
                            exception!!.printStackTrace()
                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    }
                }
            }
        })
    }

    private fun makeAPICall() {
        // Without query options, the fetch still runs with an empty map. The null check avoids
        // requireArguments() throwing when no bundle was set.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            documentListViewModel.fetchDocuments(requireArguments().getQueryOptions())
        } else {
            documentListViewModel
                    .fetchDocuments(LinkedHashMap<String, String>())
        }
    }

    private inner class DocumentHolder(view: View) : RecyclerView.ViewHolder(view),
            View.OnClickListener {

        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val descrTextView: TextView = itemView.findViewById(R.id.descr)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)
        /**
         * Set by bind before the row is shown, so clicks always see the current row's document; a
         * recycled holder overwrites it on rebind.
         */
        private lateinit var document: Document

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(d: Document) {
            document = d
            titleTextView.text = document.title
            descrTextView.text = document.descr
            // R.drawable.default_image is passed as the bitmapId argument of loadImageFromUrl.
            itemImage.loadImageFromUrl(
                    document.formatImageUrl,
                    bitmapId = R.drawable.default_image
            )
        }

        override fun onClick(v: View?) {
            // TextUtils.isEmpty is true for null as well as "", so rows without a document URL
            // ignore taps.
            if (!TextUtils.isEmpty(document.formatDocumentUrl)) {
                val intent = BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(document.formatDocumentUrl)
                )
                startActivity(intent)
            }
        }
    }

    /**
     * As an inner class, the adapter uses the fragment's layoutInflater to create row views. The
     * list is held as given and not copied.
     */
    private inner class DocumentAdapter(var documents: List<Document>)
        : RecyclerView.Adapter<DocumentHolder>() {

        override fun getItemCount(): Int {
            return documents.size
        }

        override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
            val item = documents[position]
            holder.bind(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder {
            val view = layoutInflater.inflate(R.layout.list_item_three, parent, false)
            return DocumentHolder(view)
        }
    }
}
