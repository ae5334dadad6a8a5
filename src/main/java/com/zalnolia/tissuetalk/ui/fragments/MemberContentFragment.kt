/*
 * Shows a member-content screen: a spinner of "Content" member tags and a row of buttons, each of
 * which opens a list activity. onCreateView inflates the layout and binds the views. onViewCreated
 * then sets the action bar title, hides the tips and action-list buttons according to preferences,
 * and fills the description and call-to-action bar. onStart rebuilds the spinner and attaches
 * every listener. The spinner listener rewrites the shared `parameters` Bundle, and the button
 * clicks read it, so each button forwards whatever filter was selected last.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.MemberTag
import com.zalnolia.tissuetalk.ui.activities.ActionlistListActivity
import com.zalnolia.tissuetalk.ui.activities.ArticlesActivity
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.JournalsActivity
import com.zalnolia.tissuetalk.ui.activities.LessonsActivity
import com.zalnolia.tissuetalk.ui.activities.MessagesActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import com.zalnolia.tissuetalk.ui.activities.TrackMyListActivity
import com.zalnolia.tissuetalk.ui.activities.VideosActivity
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.Constants

class MemberContentFragment : Fragment() {

    /**
     * Shared between the spinner listener and the button clicks. It is cleared before each refill,
     * so it holds either "member_content" or "tag_id", never both.
     */
    private val parameters: Bundle
    private lateinit var tagSpinner: Spinner
    private lateinit var descrTextView: TextView
    private lateinit var videosBtn: Button
    private lateinit var articlesBtn: Button
    private lateinit var journalsBtn: Button
    private lateinit var lessonsBtn: Button
    private lateinit var trackingsBtn: Button
    private lateinit var tipsBtn: Button
    private lateinit var messagesBtn: Button
    private lateinit var actionlistsBtn: Button
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    /**
     * Stays empty until onViewCreated reads the preference. While it is empty, the action bar
     * click does nothing.
     */
    private var callToActionUrl: String


    init
    {
        this.parameters = Bundle()
        this.callToActionUrl = ""
    }


    /**
     * Only binds views here. The lateinit fields must be assigned before onViewCreated and onStart
     * use them, which the fragment lifecycle order guarantees.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val view: View = inflater.inflate(R.layout.fragment_member_content, container, false)

        this.descrTextView = view.findViewById(R.id.descr)

        this.videosBtn = view.findViewById(R.id.videos_btn)
        this.articlesBtn = view.findViewById(R.id.articles_btn)
        this.journalsBtn = view.findViewById(R.id.journals_btn)
        this.lessonsBtn = view.findViewById(R.id.lessons_btn)
        this.trackingsBtn = view.findViewById(R.id.trackings_btn)
        this.tipsBtn = view.findViewById(R.id.tips_btn)
        this.messagesBtn = view.findViewById(R.id.messages_btn)
        this.actionlistsBtn = view.findViewById(R.id.actionlists_btn)

        this.tagSpinner = view.findViewById(R.id.tagSP)
        this.actionBarView = view.findViewById(R.id.callActionBar)
        this.actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }


    override fun onStart() {
        super.onStart()

        // Builds the spinner entries from the member tags. Blank names and any category other than
        // "Content" are skipped, and duplicate names are kept.
        val spinnerList: MutableList<String> = ArrayList()

        for (tag in UserPreferences.memberTags)
        {
            if (tag.getName().trim().isNotEmpty())
            {
                if (tag.getCategory() == "Content")
                {
                    spinnerList.add(tag.getName())
                }
            }
        }

        // The names are sorted before "All" is inserted, so "All" always sits at index 0. For
        // example, tags "Pain" and "Diet" give ["All", "Diet", "Pain"].
        spinnerList.sort()

        spinnerList.add(0, "All")

        // The adapter is rebuilt on every onStart, so returning to this fragment resets the list
        // and the selection to "All".
        val adapter: ArrayAdapter<String> = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, spinnerList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.tagSpinner.adapter = adapter
        this.tagSpinner.setSelection(0)

        this.tagSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener
        {
            // "All" selects all member content, any other entry filters by that tag's id
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long)
            {
                val selectedTagName: String = parent!!.getItemAtPosition(position).toString()
                // Finds the tag by exact name and the "Content" category, using the same rules
                // that built the list. If two tags share a name, findAny may return either one's
                // id.
                val tag: MemberTag? = UserPreferences.memberTags.stream().filter{t -> selectedTagName == t.name && t.getCategory() == "Content"}.findAny().orElse(null)

                parameters.clear()

                // Branches on position, not name, so index 0 always means all member content. The
                // `tag!!` on other positions relies on memberTags not changing between onStart and
                // the selection.
                when (tagSpinner.getSelectedItemPosition())
                {
                    0 -> parameters.putString("member_content","true")
                    else -> parameters.putString("tag_id", tag!!.getId())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // The content-list buttons below all pass TYPE_MEMBER_LIST together with the current
        // parameters Bundle.
        this.videosBtn.setOnClickListener { v ->
            val intent: Intent = VideosActivity.Companion.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }

        this.articlesBtn.setOnClickListener { v ->
            val intent: Intent = ArticlesActivity.Companion.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }
        this.journalsBtn.setOnClickListener { v ->
            val intent: Intent = JournalsActivity.Companion.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }
        this.lessonsBtn.setOnClickListener { v ->
            val intent: Intent = LessonsActivity.Companion.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }

        // Tracking opens with no content type or filter extras.
        this.trackingsBtn.setOnClickListener { v ->
            val intent: Intent = TrackMyListActivity.newIntent(requireActivity())
            startActivity(intent)
        }

        this.tipsBtn.setOnClickListener { v ->
            val intent: Intent = TipsActivity.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }
        this.messagesBtn.setOnClickListener { v ->
            val intent: Intent = MessagesActivity.Companion.newIntent(requireActivity())
            // A filter is sent only when a real tag is chosen; with "All" selected the intent
            // carries no options at all.
            if (tagSpinner.getSelectedItemPosition() > 0) {
                intent.putExtra("intent_options", parameters)
            }
            startActivity(intent)
        }

        this.actionlistsBtn.setOnClickListener { v ->
            val intent: Intent = ActionlistListActivity.newIntent(requireActivity())
            intent.putExtra("intent_content_type", Constants.TYPE_MEMBER_LIST)
            intent.putExtra("intent_options", parameters)
            startActivity(intent)
        }

        // Opens the browser only when both the stored URL and the visible bar text are non-empty.
        this.actionBarView.setOnClickListener { v -> if (!TextUtils.isEmpty(callToActionUrl)
            && !TextUtils.isEmpty(actionBarTextView.getText()
                .toString())
            ) startActivity(
            BrowserActivity.Companion.newIntent(
                requireContext(),
                Uri.parse(callToActionUrl)
            )
        ) }
    }

    /**
     * Runs before onStart, so the visibility rules and callToActionUrl are in place before any
     * click listener is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        (getActivity() as BaseActivity).getDrawer()!!.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(R.string.actionbar_member_content_text))

        // A missing support action bar is tolerated through the safe call; the title is then
        // simply not set.
        val actionBar: ActionBar? = (getActivity() as BaseActivity).getSupportActionBar()
        actionBar?.title = getString(R.string.actionbar_member_content_text)

        // With tips disabled, the trackings button takes full-width, zero-margin LinearLayout
        // params while the tips button is removed from layout.
        if (!UserPreferences.getBooleanPreference("tip_activation_key"))
        {
            val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, 0, 0)
            this.trackingsBtn.setLayoutParams(params)
            this.tipsBtn.setVisibility(View.GONE)
        }

        // The action-list button is gone unless its activation preference is true.
        if (!UserPreferences.getBooleanPreference("actionlist_activation_key"))
        {
            this.actionlistsBtn.setVisibility(View.GONE)
        }

        this.descrTextView.setText(UserPreferences.getPreference("member_descr_key"))

        // The bar is hidden when its text preference is empty. The URL below is still read either
        // way.
        if (UserPreferences.getPreference("member_callactiontext_key").isEmpty())
        {
            this.actionBarView.setVisibility(View.GONE)
        }
        else
        {
            this.actionBarView.setVisibility(View.VISIBLE)
            this.actionBarTextView.setText(UserPreferences.getPreference("member_callactiontext_key"))
        }
        this.callToActionUrl = UserPreferences.getPreference("member_callactionurl_key")
    }

    companion object
    {

        // Takes no arguments; all state comes from UserPreferences at view creation and start.
        fun newInstance(): MemberContentFragment
        {
            return MemberContentFragment()
        }
    }
}
