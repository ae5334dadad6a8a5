/*
 * Shows one summit speaker's page: profile and bio, a video or a VIP register prompt, a
 * five-question journal, and free and VIP gift offers. A caller builds it with newInstance and a
 * Bundle that carries the speaker content and the summit as parcelables. onCreateView binds the
 * views, onViewCreated reads both arguments and calls updateUI to fill in or hide each section,
 * and onStart attaches the click handlers, which read the same summit and speakerContent fields.
 * Journal answers are loaded from and saved to the default Realm as a JournalRecord looked up by
 * the speaker content's id. Link buttons open an app or the in-app BrowserActivity, or show a
 * toast when the link is empty.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.JournalRecord
import com.zalnolia.tissuetalk.data.Summit
import com.zalnolia.tissuetalk.data.SummitSpeakerContent
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl

import io.realm.Realm

import org.threeten.bp.LocalDate

/**
 * The fragment keeps no state beyond its views and the two parcelables. onStart runs after
 * onViewCreated, so summit and speakerContent are already set when any click handler reads them.
 * Touching either one before onViewCreated throws UninitializedPropertyAccessException.
 */
class SummitSpeakerContentFragment : Fragment() {

    /**
     * Read from the "intent_summit" argument. isVIP and getEndDate decide whether the register
     * button shows and which branch the VIP gift button takes, and title is the prefix of saved
     * journal titles.
     */
    private lateinit var summit: Summit
    /**
     * This field is public, but onViewCreated overwrites it from the
     * "intent_summit_speaker_content" argument, so a value set from outside before then does not
     * survive.
     */
    lateinit var speakerContent: SummitSpeakerContent

    /**
     * This is the whole tappable video tile, and tapping it opens VideoPlayerActivity.
     * videoPlayerImage only holds the image set by UtilMethods.displayVideoImage.
     */
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var videoDescrTextView: TextView
    /**
     * It is made visible only when there is no video, the summit is not VIP and today is after the
     * end date. Its click offers the VIP register link in a dialog.
     */
    private lateinit var registerButton: Button

    private lateinit var titleTextView: TextView
    private lateinit var nameTextView: TextView
    private lateinit var businessTextView: TextView
    private lateinit var bioTextView: TextView
    private lateinit var profileImage: ImageView
    /**
     * Each of these six buttons shows a profile_no_media toast when its address is empty. The five
     * web links first try a specific app and fall back to BrowserActivity. The email button uses a
     * chooser instead.
     */
    private lateinit var emailButton: ImageButton
    private lateinit var facebookButton: ImageButton
    private lateinit var twitterButton: ImageButton
    private lateinit var instagramButton: ImageButton
    private lateinit var youtubeButton: ImageButton
    private lateinit var linkedinButton: ImageButton

    /**
     * The question, answer and row fields come in sets numbered 1 to 5. They map one-to-one onto
     * speakerContent.journal1..5 and onto JournalRecord question1..5 and answer1..5, so any change
     * to the count must touch all three.
     */
    private lateinit var journalDescrTextView: TextView
    private lateinit var question1TextView: TextView
    private lateinit var question2TextView: TextView
    private lateinit var question3TextView: TextView
    private lateinit var question4TextView: TextView
    private lateinit var question5TextView: TextView
    private lateinit var answer1EditText: EditText
    private lateinit var answer2EditText: EditText
    private lateinit var answer3EditText: EditText
    private lateinit var answer4EditText: EditText
    private lateinit var answer5EditText: EditText
    /**
     * These are row containers. updateUI sets a row to GONE when its question is null or empty,
     * and to VISIBLE otherwise.
     */
    private lateinit var question1LL: View
    private lateinit var question2LL: View
    private lateinit var question3LL: View
    private lateinit var question4LL: View
    private lateinit var question5LL: View
    /**
     * Saves all five answers at once, including empty ones for hidden rows.
     */
    private lateinit var submitButton: Button

    /**
     * These are filled only when the matching gift has a description. The image is hidden when its
     * URL is empty.
     */
    private lateinit var freeGiftImage: ImageView
    private lateinit var freeGiftDescr: TextView
    private lateinit var vipGiftImage: ImageView
    private lateinit var vipGiftDescr: TextView

    /**
     * All three open BrowserActivity. The VIP button's target depends on summit.isVIP.
     */
    private lateinit var websiteButton: Button
    private lateinit var freeGiftButton: Button
    private lateinit var vipGiftButton: Button


    /**
     * Called from the answer fields' click listeners. It switches scrollview_parent to
     * FOCUS_BEFORE_DESCENDANTS so that an ancestor no longer blocks the EditText's requestFocus.
     * The setting is not restored afterwards, and nothing happens to the scroll view if the view
     * is already gone.
     */
    private fun allowEditTextFocus(text: EditText) {
        val scrollview = view?.findViewById<ViewGroup>(R.id.scrollview_parent)
        scrollview?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        text.requestFocus()
    }

    /**
     * Runs once per view creation, from onViewCreated, after both parcelables are set. Each
     * section is either filled in or set to GONE based on whether its source strings are empty, so
     * the layout adapts to partial content.
     */
    private fun updateUI() {
        titleTextView.text = speakerContent.profile.title
        nameTextView.text = speakerContent.profile.name
        businessTextView.text = speakerContent.profile.businessName
        // An empty bio hides the whole bio_area, not just the text.
        if (speakerContent.profile.bio.isNotEmpty()) {
            bioTextView.text = speakerContent.profile.bio
        } else {
            view?.findViewById<View>(R.id.bio_area)?.visibility = View.GONE
        }

        // default_image is passed as the fallback for when the profile image URL gives nothing
        // usable.
        profileImage.loadImageFromUrl(speakerContent.profile.formatProfileImageUrl, R.drawable.default_image)

        // Video
        if (speakerContent.formatVideoUrl.isNotEmpty()) {
            // When a video exists, the register prompt is always hidden.
            view?.findViewById<View>(R.id.register_btn)?.visibility = View.GONE
            UtilMethods.displayVideoImage(speakerContent.formatVideoUrl, videoPlayerImage)
        } else {
            view?.findViewById<View>(R.id.video_area)?.visibility = View.GONE
            val now = LocalDate.now()
            // The register button appears only for a non-VIP summit that has already ended. For
            // example, with an end date of the 10th, on the 10th isAfter is false, so the button
            // stays hidden. On the 11th it shows, unless isVIP is true.
            if (summit.isVIP || !now.isAfter(summit.getEndDate)) {
                view?.findViewById<View>(R.id.register_btn)?.visibility = View.GONE
            } else {
                view?.findViewById<View>(R.id.register_btn)?.visibility = View.VISIBLE
            }
        }
        // Set in both branches, even though video_area may already be hidden.
        videoDescrTextView.text = speakerContent.videoDescr

        // Journal
        // info was saved?
        val realm = Realm.getDefaultInstance()
        // findFirst returns null when no journal entry has been saved for this speaker content id
        // yet.
        val result = realm.where(JournalRecord::class.java)
            .equalTo("id", speakerContent.id)
            .findFirst()
        // The answer strings are copied out before realm.close below, because a managed Realm
        // object cannot be read after its instance is closed.
        if (result != null) {
            answer1EditText.setText(result.answer1)
            answer2EditText.setText(result.answer2)
            answer3EditText.setText(result.answer3)
            answer4EditText.setText(result.answer4)
            answer5EditText.setText(result.answer5)
        } else {
            // With no saved record, every answer starts blank, so submitting untouched fields
            // stores empty strings.
            answer1EditText.setText("")
            answer2EditText.setText("")
            answer3EditText.setText("")
            answer4EditText.setText("")
            answer5EditText.setText("")
        }
        // The instance comes from getDefaultInstance, so it must be closed here to balance that
        // call.
        realm.close()

        // When the description is empty, only the text view is hidden; journal_area's visibility
        // is decided further down.
        if (speakerContent.journalDescr.isNotEmpty()) {
            journalDescrTextView.text = speakerContent.journalDescr
        } else {
            journalDescrTextView.visibility = View.GONE
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a null question hides its row the
        // same way an empty one does.
        if (TextUtils.isEmpty(speakerContent.journal1)) {
            question1LL.visibility = View.GONE
        } else {
            question1LL.visibility = View.VISIBLE
            question1TextView.text = UtilMethods.customizeJournalQuestion(
                requireContext(),
                getString(R.string.journal_question_label),
                speakerContent.journal1
            )
            // The listener goes only on answers whose question is shown, so tapping a hidden row's
            // field never happens.
            answer1EditText.setOnClickListener { allowEditTextFocus(answer1EditText) }
        }
        if (TextUtils.isEmpty(speakerContent.journal2)) {
            question2LL.visibility = View.GONE
        } else {
            question2LL.visibility = View.VISIBLE
            question2TextView.text = UtilMethods.customizeJournalQuestion(
                requireContext(),
                getString(R.string.journal_question_label),
                speakerContent.journal2
            )
            answer2EditText.setOnClickListener { allowEditTextFocus(answer2EditText) }
        }
        if (TextUtils.isEmpty(speakerContent.journal3)) {
            question3LL.visibility = View.GONE
        } else {
            question3LL.visibility = View.VISIBLE
            question3TextView.text = UtilMethods.customizeJournalQuestion(
                requireContext(),
                getString(R.string.journal_question_label),
                speakerContent.journal3
            )
            answer3EditText.setOnClickListener { allowEditTextFocus(answer3EditText) }
        }
        if (TextUtils.isEmpty(speakerContent.journal4)) {
            question4LL.visibility = View.GONE
        } else {
            question4LL.visibility = View.VISIBLE
            question4TextView.text = UtilMethods.customizeJournalQuestion(
                requireContext(),
                getString(R.string.journal_question_label),
                speakerContent.journal4
            )
            answer4EditText.setOnClickListener { allowEditTextFocus(answer4EditText) }
        }
        if (TextUtils.isEmpty(speakerContent.journal5)) {
            question5LL.visibility = View.GONE
        } else {
            question5LL.visibility = View.VISIBLE
            question5TextView.text = UtilMethods.customizeJournalQuestion(
                requireContext(),
                getString(R.string.journal_question_label),
                speakerContent.journal5
            )
            answer5EditText.setOnClickListener { allowEditTextFocus(answer5EditText) }
        }

        // The whole journal_area disappears only when all five questions are empty. For example,
        // if only journal3 has text, the area stays visible and rows 1, 2, 4 and 5 are hidden.
        if (speakerContent.journal1.isEmpty() &&
            speakerContent.journal2.isEmpty() &&
            speakerContent.journal3.isEmpty() &&
            speakerContent.journal4.isEmpty() &&
            speakerContent.journal5.isEmpty()
        ) {
            view?.findViewById<View>(R.id.journal_area)?.visibility = View.GONE
        }

        // Free
        if (speakerContent.freeGift.descr.isEmpty()) {
            // Without a description, the free section is hidden entirely, even when an image URL
            // exists.
            view?.findViewById<View>(R.id.free_area)?.visibility = View.GONE
        } else {
            if (speakerContent.freeGift.formatFreeGiftImageUrl.isEmpty()) {
                freeGiftImage.visibility = View.GONE
            } else {
                freeGiftImage.loadImageFromUrl(speakerContent.freeGift.formatFreeGiftImageUrl, R.drawable.default_image)
            }
            freeGiftDescr.text = speakerContent.freeGift.descr
        }

        // VIP
        if (speakerContent.vipGift.descr.isEmpty()) {
            view?.findViewById<View>(R.id.vip_area)?.visibility = View.GONE
        } else {
            // The VIP section follows the same rules as the free one: description controls the
            // area, image URL controls only the image.
            if (speakerContent.vipGift.formatVipGiftImageUrl.isEmpty()) {
                vipGiftImage.visibility = View.GONE
            } else {
                vipGiftImage.loadImageFromUrl(speakerContent.vipGift.formatVipGiftImageUrl, R.drawable.default_image)
            }
            vipGiftDescr.text = speakerContent.vipGift.descr
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_summit_speaker_content, container, false)

        // setup
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        videoDescrTextView = view.findViewById(R.id.video_descr)
        registerButton = view.findViewById(R.id.register_btn)

        // Every lookup here assumes the id exists in fragment_summit_speaker_content. Later code
        // uses these fields without null checks.
        titleTextView = view.findViewById(R.id.title)
        nameTextView = view.findViewById(R.id.name)
        businessTextView = view.findViewById(R.id.business)
        bioTextView = view.findViewById(R.id.bio)
        profileImage = view.findViewById(R.id.profile_image)
        emailButton = view.findViewById(R.id.emailIB)
        facebookButton = view.findViewById(R.id.facebookIB)
        twitterButton = view.findViewById(R.id.twitterIB)
        instagramButton = view.findViewById(R.id.instagramIB)
        youtubeButton = view.findViewById(R.id.youtubeIB)
        linkedinButton = view.findViewById(R.id.linkedinIB)

        journalDescrTextView = view.findViewById(R.id.journal_descr)
        question1TextView = view.findViewById(R.id.question1)
        question2TextView = view.findViewById(R.id.question2)
        question3TextView = view.findViewById(R.id.question3)
        question4TextView = view.findViewById(R.id.question4)
        question5TextView = view.findViewById(R.id.question5)
        answer1EditText = view.findViewById(R.id.answer1)
        answer2EditText = view.findViewById(R.id.answer2)
        answer3EditText = view.findViewById(R.id.answer3)
        answer4EditText = view.findViewById(R.id.answer4)
        answer5EditText = view.findViewById(R.id.answer5)
        question1LL = view.findViewById(R.id.question1LL)
        question2LL = view.findViewById(R.id.question2LL)
        question3LL = view.findViewById(R.id.question3LL)
        question4LL = view.findViewById(R.id.question4LL)
        question5LL = view.findViewById(R.id.question5LL)
        submitButton = view.findViewById(R.id.submit_btn)

        freeGiftImage = view.findViewById(R.id.free_image_view)
        freeGiftDescr = view.findViewById(R.id.free_descr)
        vipGiftImage = view.findViewById(R.id.vip_image_view)
        vipGiftDescr = view.findViewById(R.id.vip_descr)

        websiteButton = view.findViewById(R.id.website_btn)
        freeGiftButton = view.findViewById(R.id.free_btn)
        vipGiftButton = view.findViewById(R.id.vip_btn)

        // Only views are bound here. No data is read until onViewCreated.
        return view
    }

    /**
     * Handlers are reassigned on every onStart. Each setOnClickListener replaces the previous
     * listener, so none pile up. Every handler reads summit and speakerContent at click time.
     */
    override fun onStart() {
        super.onStart()

        // This dialog uses the no_vip_videos text, while the VIP gift button's dialog uses
        // no_vip_text. Both send the user to the same register URL.
        registerButton.setOnClickListener {
            val alertDialogHelper = AlertDialogHelper(
                requireContext(),
                getString(R.string.summit_speaker_no_vip_title),
                getString(R.string.summit_speaker_no_vip_videos_text)
            )
            // The register URL is not checked for emptiness on this path, unlike in the VIP gift
            // handler.
            alertDialogHelper.positiveButton("Details") {
                val intent = BrowserActivity.Companion.newIntent(
                    requireContext(),
                    Uri.parse(speakerContent.vipGift.formatVipGiftRegisterUrl)
                )
                startActivity(intent)
            }
            alertDialogHelper.negativeButton("Cancel") {

            }
            alertDialogHelper.create().show()
        }

        videoView.setOnClickListener {
            // This guard matches updateUI, where an empty video URL hides video_area.
            if (speakerContent.formatVideoUrl.isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(), Uri.parse(
                            speakerContent.formatVideoUrl
                        )
                    )
                )
            }
        }

        emailButton.setOnClickListener {
            if (speakerContent.profile.email.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                // ACTION_SENDTO with a mailto: URI limits handlers to email apps. The chooser lets
                // the user pick one each time.
                val emailIntent =
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${speakerContent.profile.email}"))
                startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            }
        }

        facebookButton.setOnClickListener {
            if (speakerContent.profile.formatFacebookUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                try {
                    val fb = speakerContent.profile.formatFacebookUrl
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + fb)))
                } catch (e: Exception){
                    // no facebook app, use browser
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.profile.formatFacebookUrl)
                        )
                    )
                }

            }
        }

        twitterButton.setOnClickListener {
            if (speakerContent.profile.formatTwitterUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                try {
                    val twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
                        speakerContent.profile.formatTwitterUrl
                    ))
                    // setPackage limits the intent to that one app. If the app is absent,
                    // startActivity throws ActivityNotFoundException and the catch below falls
                    // back to the browser.
                    twitterIntent.setPackage("com.twitter.android")
                    startActivity(twitterIntent)
                }catch (e: Exception) {
                    // twitter app not installed, use browser
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.profile.formatTwitterUrl)
                        )
                    )
                }
            }
        }

        instagramButton.setOnClickListener {
            if (speakerContent.profile.formatInstagramUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                try {
                    // The string action here is the same value as Intent.ACTION_VIEW. Fallback
                    // works as in the other social handlers.
                    val instagramIntent = Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(speakerContent.profile.formatInstagramUrl)
                    )
                    instagramIntent.setPackage("com.instagram.android")
                    startActivity(instagramIntent)
                }catch (e: Exception) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.profile.formatInstagramUrl)
                        )
                    )
                }
            }
        }

        youtubeButton.setOnClickListener {
            if (speakerContent.profile.formatYoutubeUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                try {
                    val youtubeIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(speakerContent.profile.formatYoutubeUrl)
                    )
                    // Same pattern: try the named app package first, then BrowserActivity on any
                    // exception.
                    youtubeIntent.setPackage("com.google.android.youtube")
                    startActivity(youtubeIntent)
                }catch (e: Exception) {
                    // youtube app not installed, use browser
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.profile.formatYoutubeUrl)
                        )
                    )
                }

            }
        }

        linkedinButton.setOnClickListener {
            if (speakerContent.profile.formatLinkedinUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                try {
                    val linkedinIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(speakerContent.profile.formatLinkedinUrl)
                    )
                    // Same pattern: try the named app package first, then BrowserActivity on any
                    // exception.
                    linkedinIntent.setPackage("com.linkedin.android")
                    startActivity(linkedinIntent)
                }catch (e: Exception) {
                    // linkedin app not installed, use browser
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.profile.formatLinkedinUrl)
                        )
                    )
                }

            }
        }

        // Saving writes the current answers over any earlier entry for this speaker content. There
        // is no validation, so blank answers are stored as empty strings.
        submitButton.setOnClickListener {
            // dismiss keyboard
            requireActivity().hideKeyboard()

            val journalEntry = JournalRecord()
            val realm = Realm.getDefaultInstance()
            journalEntry.id = speakerContent.id
            // The title joins the summit title and speaker name with ": ". For example, "Summit A"
            // and "Speaker B" give "Summit A: Speaker B".
            journalEntry.title = "${summit.title}: ${speakerContent.profile.name}"
            // Questions and the description are copied into the record so a saved entry carries
            // its own text apart from this speaker content.
            journalEntry.descr = speakerContent.journalDescr
            journalEntry.question1 = speakerContent.journal1
            journalEntry.question2 = speakerContent.journal2
            journalEntry.question3 = speakerContent.journal3
            journalEntry.question4 = speakerContent.journal4
            journalEntry.question5 = speakerContent.journal5
            journalEntry.answer1 = answer1EditText.text.toString()
            journalEntry.answer2 = answer2EditText.text.toString()
            journalEntry.answer3 = answer3EditText.text.toString()
            journalEntry.answer4 = answer4EditText.text.toString()
            journalEntry.answer5 = answer5EditText.text.toString()
            // The write must happen inside a transaction, and Realm throws if it does not.
            realm.beginTransaction()
            // copyToRealmOrUpdate replaces a stored object with the same primary key instead of
            // adding a second one. updateUI reloads by the "id" field, so both depend on
            // speakerContent.id.
            realm.copyToRealmOrUpdate(journalEntry)
            realm.commitTransaction()
            realm.close()

            UtilMethods.showLongToast(
                requireContext(),
                getString(R.string.journal_saved)
            )
        }

        websiteButton.setOnClickListener {
            // Same empty-URL toast as the social buttons, but the link always opens in
            // BrowserActivity.
            if (speakerContent.profile.formatWebsiteUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(speakerContent.profile.formatWebsiteUrl)
                    )
                )
            }
        }

        freeGiftButton.setOnClickListener {
            // The free gift link is used as is and opens only in BrowserActivity.
            if (speakerContent.freeGift.formatFreeGiftUrl.isEmpty()) {
                UtilMethods.showLongToast(
                    requireContext(),
                    getString(R.string.profile_no_media)
                )
            } else {
                startActivity(
                    BrowserActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(speakerContent.freeGift.formatFreeGiftUrl)
                    )
                )
            }
        }

        vipGiftButton.setOnClickListener {
            // VIP summits go straight to the gift URL. Others are sent toward the register URL,
            // and each path has its own empty check.
            if (summit.isVIP) {
                if (speakerContent.vipGift.formatVIPGiftUrl.isEmpty()) {
                    UtilMethods.showLongToast(
                        requireContext(),
                        getString(R.string.profile_no_media)
                    )
                } else {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.vipGift.formatVIPGiftUrl)
                        )
                    )
                }
            } else {
                if (speakerContent.vipGift.formatVipGiftRegisterUrl.isEmpty()) {
                    UtilMethods.showLongToast(
                        requireContext(),
                        getString(R.string.profile_no_media)
                    )
                } else {
                    // The dialog is shown only when a register URL exists, so Details always has a
                    // non-empty target on this path.
                    val alertDialogHelper = AlertDialogHelper(
                        requireContext(),
                        getString(R.string.summit_speaker_no_vip_title),
                        getString(R.string.summit_speaker_no_vip_text)
                    )
                    alertDialogHelper.positiveButton("Details") {
                        val intent = BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(speakerContent.vipGift.formatVipGiftRegisterUrl)
                        )
                        startActivity(intent)
                    }
                    alertDialogHelper.negativeButton("Cancel") {

                    }
                    alertDialogHelper.create().show()
                }
            }
        }
    }

    /**
     * Requires the host to be a BaseActivity with a non-null drawer. Otherwise the cast or the !!
     * throws. The action bar title and the analytics screen name share one string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).drawer!!.showBackButton(true)

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_summit_speaker_content_text))
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_summit_speaker_content_text))

        // retrieve intent parcelable
        speakerContent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // From API 33 on, the typed getParcelable is used. Earlier versions use the untyped
            // call. Either way, !! throws if arguments is null or the key is missing.
            arguments?.getParcelable(
                "intent_summit_speaker_content",
                SummitSpeakerContent::class.java
            )!!
        } else {
            arguments?.getParcelable("intent_summit_speaker_content")!!
        }
        // The summit parcelable is read the same way under "intent_summit". The same !! rule
        // applies.
        summit = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("intent_summit", Summit::class.java)!!
        } else {
            arguments?.getParcelable("intent_summit")!!
        }
        // Must come after both assignments, because updateUI reads speakerContent and summit.
        updateUI()
    }

    companion object {
        /**
         * The bundle must carry a SummitSpeakerContent under "intent_summit_speaker_content" and a
         * Summit under "intent_summit". Otherwise onViewCreated throws.
         */
        fun newInstance(bundle: Bundle): SummitSpeakerContentFragment {
            val fragment = SummitSpeakerContentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
