/*
 * Shows one lesson as a scrolling list of sections, where each section can carry text, a video
 * thumbnail, an image, an audio player, up to five journal questions and an expert question and
 * answer. The lesson comes from one of two places. When the content type argument is
 * TYPE_CONTENT_SELECT, it is taken from the activity-scoped ContentViewModel; otherwise
 * makeAPICall asks LessonViewModel for it, and one of two LiveData observers receives the result.
 * Every path stores the result in mLesson and then calls updateUI, which fills the header and
 * installs a new LessonSectionAdapter. Each holder owns at most one ExoPlayer, which the fragment
 * stops on pause and stop and releases on destroy and before each new adapter. Journal answers are
 * read from and written to Realm as JournalRecord objects keyed by the section id.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.data.Lesson
import com.zalnolia.tissuetalk.data.Section
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.LessonViewModel
import io.realm.Realm
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class LessonSectionListFragment : Fragment() {
    /**
     * Assigned only by the observers in onViewCreated. It must be set before updateUI or the
     * action bar click handler reads it, because reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLesson: Lesson
    private lateinit var mScrollView: NestedScrollView
    private lateinit var mTitleTextView: TextView
    private lateinit var mActionBarView: View
    private lateinit var mActionBarTextView: TextView
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Scoped to this fragment rather than the activity, and created lazily on first use in
     * makeAPICall or onViewCreated.
     */
    private val lessonViewModel: LessonViewModel by lazy {
        ViewModelProvider(this)[LessonViewModel::class.java]
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments. onViewCreated reads "intent_content_type"
         * through requireArguments, so callers must always pass one, and makeAPICall looks for
         * "intent_options" in it.
         */
        fun newInstance(bundle: Bundle): LessonSectionListFragment {
            val fragment = LessonSectionListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_lesson_section_list, container, false)
        // Each cast assumes the id exists in fragment_lesson_section_list with this view type; a
        // missing id makes the non-null cast throw.
        mScrollView = view.findViewById<View>(R.id.nestedScrollView) as NestedScrollView
        mTitleTextView = view.findViewById<View>(R.id.title) as TextView
        mActionBarView = view.findViewById(R.id.callActionBar) as View
        mActionBarTextView = view.findViewById<View>(R.id.callActionBarText) as TextView
        mRecyclerView = view.findViewById(R.id.recycler_view) as RecyclerView
        //set the layout manager
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    /**
     * This is an inner class so that bind can call the fragment's startActivity, requireContext
     * and getString and read mLesson. A holder keeps its own player across rebinds until
     * releasePlayer is called.
     */
    private inner class LessonSectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mHeadlineTextView: TextView
        private val mTitleTextView: TextView
        private val mTextTextView: TextView
        private val mVideoPlayerView: View
        private val mVideoPlayerImage: ImageView
        private val mSectionImage: ImageView
        private val mAudioPlayerView: PlayerControlView
        private val mQuestion1TextView: TextView
        private val mQuestion2TextView: TextView
        private val mQuestion3TextView: TextView
        private val mQuestion4TextView: TextView
        private val mQuestion5TextView: TextView
        private val mAnswer1EditText: EditText
        private val mAnswer2EditText: EditText
        private val mAnswer3EditText: EditText
        private val mAnswer4EditText: EditText
        private val mAnswer5EditText: EditText
        private val mJournalButton: Button
        private val mQuestionTextView: TextView
        private val mAnswerTextView: TextView
        private var mSection: Section? = null
        /**
         * Non-null only while the bound section has an audio URL. It is replaced on every bind and
         * cleared by releasePlayer.
         */
        private var mPlayer: ExoPlayer? = null
        /**
         * Captured once, when the holder is built and before the adapter touches the margin. A
         * recycled holder that once showed the last item can then get its original margin back
         * instead of keeping 200.
         */
        val mDefaultBottomMargin = (itemView.layoutParams as RecyclerView.LayoutParams).bottomMargin

        init {
            mHeadlineTextView = itemView.findViewById<View>(R.id.headlineTV) as TextView
            mTitleTextView = itemView.findViewById<View>(R.id.titleTV) as TextView
            mTextTextView = itemView.findViewById<View>(R.id.textTV) as TextView
            mVideoPlayerView = itemView.findViewById<View>(R.id.video_view) as View
            mVideoPlayerImage = itemView.findViewById<View>(R.id.video_image) as ImageView
            mSectionImage = itemView.findViewById<View>(R.id.image_view) as ImageView
            mAudioPlayerView = itemView.findViewById<View>(R.id.audio_player_view) as PlayerControlView
            mQuestion1TextView = itemView.findViewById<View>(R.id.question1) as TextView
            mQuestion2TextView = itemView.findViewById<View>(R.id.question2) as TextView
            mQuestion3TextView = itemView.findViewById<View>(R.id.question3) as TextView
            mQuestion4TextView = itemView.findViewById<View>(R.id.question4) as TextView
            mQuestion5TextView = itemView.findViewById<View>(R.id.question5) as TextView
            mAnswer1EditText = itemView.findViewById<View>(R.id.answer1) as EditText
            mAnswer2EditText = itemView.findViewById<View>(R.id.answer2) as EditText
            mAnswer3EditText = itemView.findViewById<View>(R.id.answer3) as EditText
            mAnswer4EditText = itemView.findViewById<View>(R.id.answer4) as EditText
            mAnswer5EditText = itemView.findViewById<View>(R.id.answer5) as EditText
            mJournalButton = itemView.findViewById<View>(R.id.journalBtn) as Button
            mQuestionTextView = itemView.findViewById<View>(R.id.question_text) as TextView
            mAnswerTextView = itemView.findViewById<View>(R.id.answer_text) as TextView
        }

        /**
         * After release the player cannot be reused, so the field is nulled. A later stopPlayer
         * then does nothing, and the next bind builds a fresh instance.
         */
        fun releasePlayer() {
            if (mPlayer != null) {
                mPlayer!!.release()
                mPlayer = null
            }
        }

        fun stopPlayer() {
            mPlayer?.stop()
        }

        /**
         * Each block below both hides and shows its container, because a recycled holder may still
         * show content from a previously bound section. The section's string fields are
         * dereferenced with !!, so a null field throws instead of being treated as empty. The
         * blank test trim { it <= ' ' } strips spaces and control characters, so a value like "
         * \n" counts as empty.
         */
        fun bind(section: Section) {
            mSection = section

            //Display headline
            if (section.headline!!.trim { it <= ' ' }.isEmpty()) {
                itemView.findViewById<View>(R.id.headline_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.headline_view).visibility = View.VISIBLE
                mHeadlineTextView.text = section.headline
            }

            //Display title
            if (section.title!!.trim { it <= ' ' }.isEmpty()) {
                itemView.findViewById<View>(R.id.title_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.title_view).visibility = View.VISIBLE
                mTitleTextView.text = section.title
            }

            //Display text
            if (section.text!!.trim { it <= ' ' }.isEmpty()) {
                itemView.findViewById<View>(R.id.text_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.text_view).visibility = View.VISIBLE
                mTextTextView.text = section.text
            }

            //Display video

            if (section.formatVideoUrl!!.trim { it <= ' ' }.isEmpty()) {
                mVideoPlayerView.visibility = View.GONE
            } else {
                mVideoPlayerView.visibility = View.VISIBLE
                // The click listener is set again on every bind, so it always captures the section
                // currently bound and not one from an earlier binding.
                UtilMethods.displayVideoImage(section.formatVideoUrl, mVideoPlayerImage)
                mVideoPlayerView.setOnClickListener {
                    startActivity(VideoPlayerActivity.Companion.newIntent(requireContext(), Uri.parse(section.formatVideoUrl)))
                }
            }

            //Display image
            if (section.formatImageUrl!!.trim { it <= ' ' }.isEmpty()) {
                itemView.findViewById<View>(R.id.imageLL).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.imageLL).visibility = View.VISIBLE
                // R.drawable.default_image is passed as the fallback drawable for the image load.
                mSectionImage.loadImageFromUrl(section.formatImageUrl, R.drawable.default_image)
            }

            //Display audio player
            releasePlayer()

            // releasePlayer runs just above this check, so the previous section's player is freed
            // whether this section hides the audio view or builds a new player.
            if (section.formatAudioUrl!!.trim { it <= ' ' }.isEmpty()) {
                itemView.findViewById<View>(R.id.audio_player_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.audio_player_view).visibility = View.VISIBLE

                // SET UP ExoPlayer
                mPlayer = ExoPlayer.Builder(requireContext())
                    .build()

                // Bind the player to the view.
                mAudioPlayerView.player = mPlayer
                //Don't show next or previous buttons
                mAudioPlayerView.setShowNextButton(false)
                mAudioPlayerView.setShowPreviousButton(false)
                // The media item is parsed from the same formatAudioUrl that was just found
                // non-blank.
                if (mPlayer != null) {
                    // Build the media item.
                    val mediaItem = MediaItem.fromUri(Uri.parse(section.formatAudioUrl))
                    // Set the media item to be played.
                    mPlayer!!.setMediaItem(mediaItem)
                    // Prepare the player.
                    mPlayer!!.prepare()
                    // play() sets playWhenReady to true, and the next line sets it straight back
                    // to false. The net effect is a player that is prepared and buffering but
                    // paused until the user presses play in the control view.
                    mPlayer!!.play()
                    mPlayer!!.playWhenReady = false
                }
            }

            //Display journal - all 5 questions
            val realm = Realm.getDefaultInstance()
            // This looks up any saved journal entry for this section by matching "id" against
            // section.id. findFirst returns null when nothing was saved, and the answer fields are
            // then cleared instead of pre-filled.
            val journalRecord = realm.where(JournalRecord::class.java)
                .equalTo("id", section.id).findFirst()
            // Unlike the other checks in bind, the question fields are tested with isEmpty and no
            // trim, so a question made only of spaces still shows its row. A hidden question's
            // answer is set to "", so the save handler stores "" for it.
            if (section.question1!!.isEmpty()) {
                itemView.findViewById<View>(R.id.question1LL).visibility = View.GONE
                mAnswer1EditText.setText("")
            } else {
                itemView.findViewById<View>(R.id.question1LL).visibility = View.VISIBLE
                mQuestion1TextView.text = UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    section.question1)
                // The answers are read from the managed JournalRecord before realm.close() below;
                // reading a managed object after its Realm is closed throws.
                if (journalRecord != null) mAnswer1EditText.setText(
                    journalRecord.answer1) else mAnswer1EditText.setText("")
            }
            if (section.question2!!.isEmpty()) {
                itemView.findViewById<View>(R.id.question2LL).visibility = View.GONE
                mAnswer2EditText.setText("")
            } else {
                itemView.findViewById<View>(R.id.question2LL).visibility = View.VISIBLE
                mQuestion2TextView.text = UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    section.question2)
                if (journalRecord != null) mAnswer2EditText.setText(
                    journalRecord.answer2) else mAnswer2EditText.setText("")
            }
            if (section.question3!!.isEmpty()) {
                itemView.findViewById<View>(R.id.question3LL).visibility = View.GONE
                mAnswer3EditText.setText("")
            } else {
                itemView.findViewById<View>(R.id.question3LL).visibility = View.VISIBLE
                mQuestion3TextView.text = UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    section.question3)
                if (journalRecord != null) mAnswer3EditText.setText(
                    journalRecord.answer3) else mAnswer3EditText.setText("")
            }
            if (section.question4!!.isEmpty()) {
                itemView.findViewById<View>(R.id.question4LL).visibility = View.GONE
                mAnswer4EditText.setText("")
            } else {
                itemView.findViewById<View>(R.id.question4LL).visibility = View.VISIBLE
                mQuestion4TextView.text = UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    section.question4)
                if (journalRecord != null) mAnswer4EditText.setText(
                    journalRecord.answer4) else mAnswer4EditText.setText("")
            }
            if (section.question5!!.isEmpty()) {
                itemView.findViewById<View>(R.id.question5LL).visibility = View.GONE
                mAnswer5EditText.setText("")
            } else {
                itemView.findViewById<View>(R.id.question5LL).visibility = View.VISIBLE
                mQuestion5TextView.text = UtilMethods.customizeJournalQuestion(
                    requireContext(),
                    getString(R.string.journal_question_label),
                    section.question5)
                if (journalRecord != null) mAnswer5EditText.setText(
                    journalRecord.answer5) else mAnswer5EditText.setText("")
            }
            // The Realm instance is closed only after all five answers have been copied into the
            // edit texts.
            realm.close()
            // The save button is shown if at least one of the five questions is non-empty, tested
            // without trimming.
            if (section.question1!!.isEmpty()
                && section.question2!!.isEmpty()
                && section.question3!!.isEmpty()
                && section.question4!!.isEmpty()
                && section.question5!!.isEmpty()
            ) {
                itemView.findViewById<View>(R.id.journalbtnLL).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.journalbtnLL).visibility = View.VISIBLE
                // The handler builds a new, unmanaged JournalRecord from the bound section and the
                // current edit-text contents. For example, a lesson titled "Healing" with a
                // section titled "Intro" gives the title "Healing: Intro". copyToRealmOrUpdate
                // needs the class to have a primary key, and it overwrites any stored record with
                // the same key, so saving twice for one section keeps a single entry.
                mJournalButton.setOnClickListener {
                    requireActivity().hideKeyboard()
                    val journalRecord = JournalRecord()
                    journalRecord.id = section.id
                    journalRecord.title = mLesson.title + ": " + section.title
                    journalRecord.descr = section.text
                    journalRecord.imageUrl = section.formatImageUrl
                    journalRecord.question1 = section.question1
                    journalRecord.question2 = section.question2
                    journalRecord.question3 = section.question3
                    journalRecord.question4 = section.question4
                    journalRecord.question5 = section.question5
                    journalRecord.answer1 = mAnswer1EditText.text.toString()
                    journalRecord.answer2 = mAnswer2EditText.text.toString()
                    journalRecord.answer3 = mAnswer3EditText.text.toString()
                    journalRecord.answer4 = mAnswer4EditText.text.toString()
                    journalRecord.answer5 = mAnswer5EditText.text.toString()
                    //Let's store them into realm
                    val realm = Realm.getDefaultInstance()
                    // The write goes in a transaction because Realm rejects changes to its data
                    // outside one.
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(journalRecord)
                    realm.commitTransaction()
                    realm.close()
                    UtilMethods.showLongToast(requireContext(), getString(R.string.journal_saved))
                }
            }

            //Display ask and expert
            if (section.question!!.trim { it <= ' ' }.isEmpty()
                || section.answer!!.trim { it <= ' ' }.isEmpty()
            ) {
                itemView.findViewById<View>(R.id.askexpert_view).visibility = View.GONE
            } else {
                itemView.findViewById<View>(R.id.askexpert_view).visibility = View.VISIBLE
                mQuestionTextView.text = section.question
                mAnswerTextView.text = section.answer
            }
            mScrollView.requestFocus()
        }
    }

    /**
     * The adapter keeps the list it was given, and updateUI passes it a separate copy made with
     * toList.
     */
    private inner class LessonSectionAdapter(var sections: List<Section>) :
        RecyclerView.Adapter<LessonSectionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): LessonSectionHolder {
            return LessonSectionHolder(layoutInflater.inflate(R.layout.list_item_section, parent, false))
        }

        override fun onBindViewHolder(holder: LessonSectionHolder, i: Int) {
            // Only the final row gets a bottom margin of 200 pixels (LayoutParams margins are in
            // pixels). For five sections, position 4 gets 200 and positions 0 to 3 get
            // mDefaultBottomMargin back. The else branch is needed because holders are recycled
            // between positions.
            if (i == itemCount - 1) {
                // Retrieve the layout parameters of the item view
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams

                // Modify the desired property (in this case, add bottom margin)
                layoutParams.bottomMargin = 200

                // Apply the modified layout parameters to the item view
                holder.itemView.layoutParams = layoutParams
            } else {
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                layoutParams.bottomMargin = holder.mDefaultBottomMargin
                holder.itemView.layoutParams = layoutParams
            }
            val section: Section = sections[i]
            holder.bind(section)
        }

        override fun getItemCount(): Int {
            return sections.size
        }
    }

    /**
     * Results are not returned here; they arrive through the LiveData observers registered in
     * onViewCreated. When the arguments carry "intent_options", the map is built from them by
     * getQueryOptions. If that map has an "intent_id" key, one lesson is fetched; otherwise a list
     * is fetched. With no options at all, a list is fetched with an empty map.
     */
    private fun makeAPICall() {
        var queryOptions = mutableMapOf<String,String>()
        if (arguments != null && requireArguments().containsKey("intent_options")) {
            val bundle = requireArguments()
            queryOptions = bundle.getQueryOptions()

            if (queryOptions.containsKey("intent_id")) {
                lessonViewModel.fetchLesson(queryOptions)
            } else {
                lessonViewModel.fetchLessons(queryOptions)
            }
        }else{
            lessonViewModel.fetchLessons(queryOptions)
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not currently laid out,
     * and the cast of null to LessonSectionHolder then throws. That exception is caught and
     * logged, so only holders attached to the RecyclerView are released.
     */
    private fun releaseAudioPlayers() {
        if (mRecyclerView.adapter != null) {
            val count =  mRecyclerView.adapter!!.itemCount
            (0 until count).forEach { pos ->
                try {
                    (mRecyclerView.findViewHolderForAdapterPosition(pos) as LessonSectionHolder).releasePlayer()
                }
                catch (e: Exception) {
                    UtilMethods.printStackTrace(e)
                }
            }
        }
    }

    /**
     * This walks positions the same way as releaseAudioPlayers, but calls stop, which keeps each
     * player so it can be prepared and played again later.
     */
    private fun stopAudioPlayers() {
        if (mRecyclerView.adapter != null) {
            val count =  mRecyclerView.adapter!!.itemCount
            (0 until count).forEach { pos ->
                try {
                    (mRecyclerView.findViewHolderForAdapterPosition(pos) as LessonSectionHolder).stopPlayer()
                }
                catch (e: Exception) {
                    UtilMethods.printStackTrace(e)
                }
            }
        }
    }

    /**
     * Players are released after super.onDestroy, using the RecyclerView that was captured in
     * onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAudioPlayers()
    }

    /**
     * The keyboard is hidden and audio is stopped whenever the fragment loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
        stopAudioPlayers()
    }

    /**
     * The click listener is attached on every start, replacing the earlier one. It opens
     * BrowserActivity only when both the URL and the label are non-empty; TextUtils.isEmpty treats
     * null as empty, so a missing value does nothing.
     */
    override fun onStart() {
        super.onStart()
        mActionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(mLesson.formatActionBarUrl) && !TextUtils.isEmpty(mLesson.actionBarText)) {
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(mLesson.formatActionBarUrl)))
            }
        }
    }

    /**
     * Audio is stopped here too, in case the fragment is stopped without a matching pause reaching
     * stopAudioPlayers.
     */
    override fun onStop() {
        super.onStop()
        stopAudioPlayers()
    }

    /**
     * This assumes the host is a BaseActivity with a non-null drawer. An unknown content type
     * gives an empty action bar title and an empty analytics screen name.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawer = (activity as BaseActivity).drawer
        drawer!!.showBackButton(true)
        val contentType = requireArguments().getInt("intent_content_type")
        val title = when (contentType) {
            Constants.TYPE_CONTENT_SELECT -> {
                getString(R.string.actionbar_lesson_selected_text)
            }
            Constants.TYPE_NOTIFICATION_SINGLE -> {
                getString(R.string.actionbar_featured_content_text)
            }
            else -> {
                ""
            }
        }
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(title)
        (activity as BaseActivity).supportActionBar?.title = title

        // The ContentViewModel is scoped to the activity, so content chosen elsewhere in the same
        // activity is delivered here. The emitted value is cast to Lesson, and any other type
        // throws ClassCastException.
        if (requireArguments().getInt("intent_content_type") == Constants.TYPE_CONTENT_SELECT) {
            val viewModel = ViewModelProvider(requireActivity())[ContentViewModel::class.java]
            viewModel.mContent.observe(viewLifecycleOwner) {
                it.let {
                    //Save lesson
                    mLesson = it as Lesson
                    updateUI()
                }
            }
        } else {
            // The loading indicator shown here is hidden by the ERROR or SUCCESS branch of
            // whichever observer receives the result; LOADING leaves it up.
            UtilMethods.showLoading(requireContext())
            makeAPICall()

            // Observe data changes
            lessonViewModel.lessonListLiveData.observe(viewLifecycleOwner) { payload ->
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    // HTTP failures log the status code and message before the error dialog
                    // appears. Any other ERROR payload is assumed to carry an exception, because
                    // it is dereferenced with !!.
                    ApiPayload.Status.ERROR -> {
                        //Hide loading
                        UtilMethods.hideLoading()
                        val exception = payload.exception
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val errorCode = exception.code()
                            val errorBody = exception.message() ?: ""
                            UtilMethods.printLogInfo(
                                "LessonSectionListFragment",
                                "Fetched Failed: $errorCode  $errorBody ",
                            )

                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        } else {
                            val ex = payload.exception!!
                            ex.printStackTrace()

                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    }
                    ApiPayload.Status.SUCCESS -> {
                        //Hide loading
                        UtilMethods.hideLoading()

                        // Data fetched successfully
                        val data = payload.data!!
                        // A list result uses only its first lesson. For example, three returned
                        // lessons means data[0] is shown and the other two are ignored.
                        if (data.isNotEmpty()) {
                            mLesson = data[0]

                            updateUI()
                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_lesson_data_text))
                        }
                    }
                }
            }

            // Observe data changes
            lessonViewModel.lessonLiveData.observe(viewLifecycleOwner) { payload ->
                when (payload.status) {
                    ApiPayload.Status.LOADING -> {
                        println("Data is loading...")
                    }
                    ApiPayload.Status.ERROR -> {
                        //Hide loading
                        UtilMethods.hideLoading()

                        val exception = payload.exception
                        if (exception is HttpException) {
                            exception.printStackTrace()
                            val errorCode = exception.code()
                            val errorBody = exception.message() ?: ""
                            UtilMethods.printLogInfo(
                                "LessonSectionListFragment",
                                "Fetched Failed: $errorCode  $errorBody ",
                            )

                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        } else {
                            val ex = payload.exception!!
                            ex.printStackTrace()

                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    }
                    ApiPayload.Status.SUCCESS -> {
                        //Hide loading
                        UtilMethods.hideLoading()

                        // Data fetched successfully
                        val data = payload.data!!
                        // A single-lesson result with an empty id is treated as no content and is
                        // not displayed.
                        if (data.id.isNotEmpty()) {
                            mLesson = data
                            updateUI()
                        } else {
                            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_lesson_data_text))
                        }
                    }
                }
            }
        }
    }

    /**
     * Players owned by the current adapter's attached holders are released before the adapter is
     * replaced, so their audio does not keep playing behind the new list. actionBarText is
     * dereferenced with !!, so a null value throws.
     */
    private fun updateUI() {
        //Hide soft keyboard
        requireActivity().hideKeyboard()

        //Release audio players
        releaseAudioPlayers()
        //Display Title
        mTitleTextView.text = mLesson.title

        //Display the call action bar
        if (mLesson.actionBarText!!.isEmpty()) {
            mActionBarView.visibility = View.GONE
        } else {
            mActionBarView.visibility = View.VISIBLE
            mActionBarTextView.text = mLesson.actionBarText
        }

        // When there are no sections, an error is shown and the existing adapter, if any, stays in
        // place. Otherwise toList takes a snapshot of the sections for the new adapter.
        if (mLesson.sections.isEmpty()) {
            requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_lesson_section_list_text))
        }
        else {
            mRecyclerView.adapter = LessonSectionAdapter(mLesson.sections.toList())
        }
    }
}
