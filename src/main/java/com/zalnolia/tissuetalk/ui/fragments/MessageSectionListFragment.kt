/*
 * Shows one message as a title, an optional clickable action bar and a vertical list of its
 * sections. The message comes from one of two places: when the arguments' content type is
 * TYPE_CONTENT_SELECT it is read from an activity-scoped ContentViewModel, otherwise it is fetched
 * through MessageViewModel, whose single-message and list LiveData are both observed. Either path
 * stores the result in the `message` field and then calls updateUI, which hands the sections to
 * LessonSectionAdapter. Views are looked up in onCreateView, so updateUI and the holders depend on
 * that having run first.
 */
package com.zalnolia.tissuetalk.ui.fragments

import retrofit2.HttpException

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Message
import com.zalnolia.tissuetalk.data.Section
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.MessageViewModel
import com.zalnolia.tissuetalk.utilities.Constants

class MessageSectionListFragment : Fragment() {

    /**
     * Lazy, so the provider is only created on first use; passing the fragment scopes the view
     * model to this fragment rather than to its activity.
     */
    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * Set only by the observers in onViewCreated, just before updateUI; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var message: Message

    private lateinit var scrollView: NestedScrollView
    private lateinit var titleTextView: TextView
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    private lateinit var recyclerView: RecyclerView

    private fun makeAPICall() {
        // Starts empty, so without an "intent_options" key the list is fetched with no query
        // filters at all.
        var queryOptions: MutableMap<String, String> = mutableMapOf()
        // The null check comes first because requireArguments throws when no arguments were set.
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            // A single message is fetched when an id is given, otherwise the list
            val options = requireArguments()
            // The options map is built from the whole arguments bundle, not only from the
            // "intent_options" entry.
            queryOptions = options.getQueryOptions()

            if (queryOptions.containsKey("intent_id"))
                messageViewModel.fetchMessage(queryOptions)
            else
                messageViewModel.fetchMessages(queryOptions)
        } else {
            messageViewModel.fetchMessages(queryOptions)
        }
    }

    /**
     * Fills the header from `message` and replaces the list adapter; every later emission from an
     * observer calls it again and redraws everything.
     */
    private fun updateUI() {
        titleTextView.text = message.title
        // The action bar is hidden when its text is empty, which also keeps the click listener in
        // onStart from being reachable.
        if (message.actionBarText.isEmpty())
            actionBarView.visibility = GONE
        else {
            actionBarView.visibility = VISIBLE
            actionBarTextView.text = message.actionBarText
        }

        // An empty section list shows an error message instead of an empty list, and the previous
        // adapter, if any, stays in place.
        if (message.sections.isEmpty())
            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_message_section_list_text))
        else {
            // toList gives the adapter its own List, so later changes to the message's collection
            // do not reach the adapter.
            recyclerView.adapter = LessonSectionAdapter(message.sections.toList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_message_section_list, container, false)

        scrollView = view.findViewById(R.id.nestedScrollView)
        titleTextView = view.findViewById(R.id.title)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        return view
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart, so it is set again each time the fragment restarts. It opens the
        // URL only when both the URL and the bar text are non-empty.
        actionBarView.setOnClickListener {
            if (message.formatActionBarUrl!!.isNotEmpty() && message.actionBarText.isNotEmpty())
                this.startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(message.formatActionBarUrl)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the fragment to be hosted by a BaseActivity.
        val baseActivity = activity as BaseActivity
        baseActivity.drawer!!.showBackButton(true)

        // The content type picks both the analytics screen name and the action bar title; any
        // other type, or a missing key (getInt gives 0), yields an empty string.
        val eventVal = when (requireArguments().getInt("intent_content_type")) {
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            Constants.TYPE_CONTENT_SELECT -> {
                getString(R.string.actionbar_message_selected_text)
            }
            else -> {
                ""
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(eventVal)

        val actionBar = (activity as BaseActivity).supportActionBar
        actionBar?.setTitle(eventVal)

        // A selected item is read from the activity-scoped ContentViewModel and cast to Message,
        // with no network call and no loading dialog.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
                .mContent
                .observe(viewLifecycleOwner, Observer { selectedItem ->
                    message = (selectedItem as Message?)!!
                    updateUI()
                })
        } else {
            // The loading dialog is shown before the request; only the ERROR and SUCCESS branches
            // below hide it, and LOADING leaves it up.
            UtilMethods.showLoading(requireContext())
            makeAPICall()
            // Both LiveData are observed, although makeAPICall triggers only one of the two
            // fetches, so in practice only one observer receives results.
            messageViewModel.messageListLiveData.observe(
                viewLifecycleOwner,
                Observer { payload ->
                    if (payload.status == ApiPayload.Status.LOADING) {
                        println("Data is loading...")
                    } else if (payload.status == ApiPayload.Status.ERROR) {
                        UtilMethods.hideLoading() // Hide loading dialog
                        // HTTP failures log their status code; for example a 404 logs "Fetched
                        // Failed: 404" followed by the server message. Both kinds of failure show
                        // the same body text but different titles.
                        if (payload.exception is HttpException) {
                            val error = payload.exception
                            error.printStackTrace()
                            val code = error.code()
                            // orEmpty logs a null message() result as an empty string instead of "null".
                            val value = payload.exception.message()
                            UtilMethods.printLogInfo(
                                "MessageSectionListFragment",
                                "Fetched Failed: $code  ${value.orEmpty()} ",
                            )
                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        } else {
                            val error = payload.exception
                            error!!.printStackTrace()
                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    } else if (payload.status == ApiPayload.Status.SUCCESS) {
                        UtilMethods.hideLoading() // Hide loading dialog
                        // Only the first message of a non-empty list is shown; an empty list shows
                        // the no-data message instead.
                        payload.data!!.apply {
                            if (isNotEmpty()) {
                                message = payload.data!![0]
                                updateUI()
                            } else
                                requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_message_data_text))
                        }
                    }
                })
            // Single-message result; a successful payload whose id is empty is treated the same as
            // having no data.
            messageViewModel.messageLiveData
                .observe(viewLifecycleOwner,
                    Observer<ApiPayload<Message>> { payload ->
                        if (payload.status == ApiPayload.Status.LOADING) {
                            println("Data is loading...")
                        } else if (payload.status == ApiPayload.Status.ERROR) {
                            UtilMethods.hideLoading() // Hide loading dialog
                            if (payload.exception is HttpException) {
                                val error = payload.exception
                                error.printStackTrace()
                                val code = error.code()
                                val value = payload.exception.message()
                                UtilMethods.printLogInfo(
                                    "MessageSectionListFragment",
                                    "Fetched Failed: $code  ${value.orEmpty()} ",
                                )
                                requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                            } else {
                                val error = payload.exception
                                error!!.printStackTrace()
                                requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                            }
                        } else if (payload.status == ApiPayload.Status.SUCCESS) {
                            UtilMethods.hideLoading() // Hide loading dialog
                            payload.data!!.apply {
                                if (id.isNotEmpty()) {
                                    message = payload.data!!
                                    updateUI()
                                } else
                                    requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_message_data_text))
                            }
                        }
                    })
        }
    }

    /**
     * Looks up its child views once, at creation, so that bind only sets their text, images and
     * visibility.
     */
    private inner class MessageSectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val headlineTextView: TextView = itemView.findViewById(R.id.headlineTV)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTV)
        private val textTextView: TextView = itemView.findViewById(R.id.textTV)
        private val videoPlayerView: View = itemView.findViewById(R.id.video_view)
        private val videoPlayerImage: ImageView = itemView.findViewById(R.id.video_image)
        private val sectionImage: ImageView = itemView.findViewById(R.id.image_view)
        private val questionTextView: TextView = itemView.findViewById(R.id.question_text)
        private val answerTextView: TextView = itemView.findViewById(R.id.answer_text)
        /**
         * Captured from the freshly inflated layout params before the adapter changes them, so a
         * recycled holder can get back its original margin. The cast holds because the row is
         * inflated against the RecyclerView parent.
         */
        val defaultBottomMargin = (view.layoutParams as RecyclerView.LayoutParams).bottomMargin

        private var section: Section? = null

        /**
         * Each block sets visibility in both branches because a recycled holder keeps whatever
         * state its previous section left behind.
         */
        fun bind(section: Section) {

            this.section = section

            // trim makes a whitespace-only field count as empty, so its container is hidden.
            if(section.headline.trim().isEmpty())
                itemView.findViewById<View>(R.id.headline_view).visibility = GONE
            else {
                itemView.findViewById<View>(R.id.headline_view).visibility = VISIBLE
                headlineTextView.text = section.headline
            }

            if(section.title.trim().isEmpty())
                itemView.findViewById<View>(R.id.title_view).visibility = GONE
            else {
                itemView.findViewById<View>(R.id.title_view).visibility = VISIBLE
                titleTextView.text = section.title
            }

            if(section.text.trim().isEmpty())
                itemView.findViewById<View>(R.id.text_view).visibility = GONE
            else {
                itemView.findViewById<View>(R.id.text_view).visibility = VISIBLE
                textTextView.text = section.text
            }

            if(section.formatVideoUrl.trim().isEmpty())
                videoPlayerView.visibility = GONE
            else {
                videoPlayerView.visibility = VISIBLE
                UtilMethods.displayVideoImage(section.formatVideoUrl, videoPlayerImage)
                // The listener is replaced on every bind, so a click always opens the video of the
                // section currently bound. When the URL is blank the old listener stays, but its
                // view is hidden.
                videoPlayerView.setOnClickListener {
                    this@MessageSectionListFragment.startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(section.formatVideoUrl)))
                }
            }
            if(section.formatImageUrl.trim().isEmpty())
                itemView.findViewById<View>(R.id.imageLL).visibility = GONE
            else {
                itemView.findViewById<View>(R.id.imageLL).visibility = VISIBLE
                sectionImage.loadImageFromUrl(section.formatImageUrl, R.drawable.default_image)
            }
            // The question and answer block appears only when both fields have text; if either one
            // is blank, neither is shown.
            if(section.question.trim().isEmpty() || section.answer.trim().isEmpty())
                itemView.findViewById<View>(R.id.askexpert_view).visibility = GONE
            else {
                itemView.findViewById<View>(R.id.askexpert_view).visibility = VISIBLE
                questionTextView.text = section.question
                answerTextView.text = section.answer
            }

            // Focus is requested on the outer scroll view after every bind, not once per list.
            scrollView.requestFocus()
        }
    }

    /**
     * Inner, so that it can use the fragment's layoutInflater and the inner MessageSectionHolder.
     */
    private inner class LessonSectionAdapter(var sections: List<Section>) :
        RecyclerView.Adapter<MessageSectionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageSectionHolder {
            val view = layoutInflater.inflate(R.layout.list_item_section, parent, false)
            return MessageSectionHolder(view)
        }

        override fun onBindViewHolder(holder: MessageSectionHolder, position: Int) {
            if(position == itemCount - 1) {//Add extra bottom margin to the last item
                val params: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // bottomMargin is in pixels. With 5 sections, position 4 gets 200 and positions 0
                // to 3 keep the default, so the last row can scroll clear of the bottom edge.
                params.bottomMargin = 200
                holder.itemView.layoutParams = params
            } else {
                // The reset is needed because a holder that was last before may be recycled for
                // another position.
                val params: RecyclerView.LayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.bottomMargin = holder.defaultBottomMargin
                holder.itemView.layoutParams = params
            }
            val section = sections[position]
            holder.bind(section)
        }

        override fun getItemCount(): Int {
            return sections.size
        }
    }

    companion object {
        /**
         * The bundle should hold "intent_content_type", which onViewCreated reads;
         * "intent_options" is optional and selects a filtered or single-message fetch.
         */
        fun newInstance(bundle: Bundle): MessageSectionListFragment {
            return MessageSectionListFragment().apply {
                arguments = bundle
            }
        }
    }
}
