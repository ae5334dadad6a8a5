/*
 * Shows one actionlist's details and lets the user subscribe, follow its call-to-action link,
 * watch its video or toggle it as a favorite. The actionlist comes from a ContentViewModel shared
 * with the host activity, and each emission replaces the field and redraws the views through
 * updateUI. Tapping the action bar either calls subscribeToList, which sends the id through
 * ActionListInfoViewModel, or opens a browser or the registration screen. That view model's
 * LiveData then drives the outcome: success or an HTTP 409 opens ActionlistActivity in detail mode
 * and finishes the host, and other errors show a dialog. The options menu and click handlers read
 * actionlist, so it must be set before they run.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.Actionlist
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.ui.activities.ActionlistActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistInstructionsActivity
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.ui.drawer.Drawer
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.ActionListInfoViewModel
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel

import java.util.LinkedHashMap

import okhttp3.ResponseBody

import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class ActionlistInfoFragment : Fragment() {

    /**
     * Assigned only in the ContentViewModel observer; reading it before the first emission throws,
     * because it is an uninitialized lateinit property.
     */
    private lateinit var actionlist: Actionlist

    private lateinit var titleTextView: TextView
    private lateinit var shortDescrTextView: TextView
    private lateinit var descrTextView: TextView
    private lateinit var videoPlayerImage: ImageView
    private lateinit var videoView: View

    private lateinit var listImage: ImageView

    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView
    /**
     * Scoped to this fragment, unlike ContentViewModel, which comes from the activity; it is
     * created lazily on first access, which happens in onViewCreated.
     */
    private val actionlistInfoViewModel by lazy {
        ViewModelProvider(this).get(ActionListInfoViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment never gets onCreateOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_actionlist, menu)
        // The check state mirrors the stored favorites and must be set before setFavoriteMenuItem,
        // which chooses the tint from isChecked.
        val isFavorite = UserPreferences.isFavorite(actionlist.id)
        menu.findItem(R.id.menu_item_favorite).isChecked = isFavorite
        val favoriteMenuItem = menu.findItem(R.id.menu_item_favorite)
        setFavoriteMenuItem(favoriteMenuItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.fragment_actionlist_info, container, false)

        this.titleTextView = view.findViewById(R.id.title)
        this.shortDescrTextView = view.findViewById(R.id.short_descr)
        this.descrTextView = view.findViewById(R.id.descr)
        this.videoView = view.findViewById(R.id.video_view)
        this.videoPlayerImage = view.findViewById(R.id.video_image)
        this.listImage = view.findViewById(R.id.image_view)
        this.actionBarView = view.findViewById(R.id.callActionBar)
        this.actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onStart() {
        super.onStart()

        // Listeners are set in onStart, so they are set again each time the fragment starts,
        // replacing the previous ones on the same views.
        videoView.setOnClickListener{
            // The player opens only for a non-empty URL, matching updateUI, which shows videoView
            // only in that case.
            if (this.actionlist.formatVideoUrl.isNotEmpty()) {
                startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(this.actionlist.formatVideoUrl!!)
                    )
                )
            }
        }

        this.actionBarView.setOnClickListener {
            // Same branch order as updateUI: a subscribable list subscribes whether or not the
            // user is logged in; otherwise a logged-in user opens the link only when both the URL
            // and the text are non-empty, and a logged-out user goes to registration.
            if(this.actionlist.canSubscribe) this.subscribeToList()
            else {
                if (UserPreferences.loginStatus()){
                    if (this.actionlist.formatActionBarUrl.isNotEmpty()){
                        if (this.actionlist.actionBarText.isNotEmpty()){
                            startActivity(
                                BrowserActivity.Companion.newIntent(
                                    requireContext(),
                                    Uri.parse(this.actionlist.formatActionBarUrl!!)
                                )
                            )
                        }
                    }
                }
                else{
                    this.showRegisterScreen()
                }

            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BaseActivity with a non-null drawer, or the cast or the !! throws
        // here.
        val currentActivity = activity as BaseActivity
        val drawer: Drawer = currentActivity.drawer!!
        drawer.showBackButton(true)

        // An empty stored name falls back to the default title string, which is used both for
        // analytics and for the action bar title.
        var screenTitle = UserPreferences.getPreference("actionlist_name_key")
        if (screenTitle.isEmpty()) {
            screenTitle = getString(R.string.actionbar_actionlist_text)
        }

        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
                screenTitle
        )
        (activity as BaseActivity).supportActionBar?.title = screenTitle
        // Fetched from requireActivity(), so the content is shared with the activity;
        // viewLifecycleOwner stops delivery once this view is destroyed, and the cast assumes
        // every emission is an Actionlist.
        ViewModelProvider(requireActivity()).get(ContentViewModel::class.java).mContent.observe(
            viewLifecycleOwner,
            { actionlist ->
                this.actionlist = actionlist as Actionlist
                this.updateUI()
            }
        )

        this.actionlistInfoViewModel.actionlistLiveData.observe(viewLifecycleOwner, {
            val payload: ApiPayload<ResponseBody?> =
                it as ApiPayload<ResponseBody?>
            // LOADING only logs; the spinner was already shown by subscribeToList and stays up
            // until ERROR or SUCCESS hides it.
            if (payload.status === ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (payload.status === ApiPayload.Status.ERROR) {
                // The spinner is hidden before any error branch, so each dialog or navigation
                // below appears with it already gone.
                UtilMethods.hideLoading()
                if (payload.exception is HttpException) {
                    payload.exception!!.printStackTrace()
                    var errorCode = payload.exception.code()
                    var message = payload.exception.message()
                    UtilMethods.printLogInfo(
                        "ActionlistInfoFragment",
                        "Subscribe to List Process Failed: $errorCode ${message ?: ""} "
                    )

                    // Goes to ActionlistActivity if User already subscribed
                    if (errorCode == 409) {
                        UtilMethods.printLogInfo(
                            "ActionlistInfoFragment",
                            "User already subscribed to content."
                        )
                        // Same navigation as the SUCCESS branch, so an already-subscribed user
                        // lands on the same detail screen as a new subscriber.
                        val actionlistsIntent = ActionlistActivity.newIntent(requireActivity())
                        actionlistsIntent.putExtra("intent_actionlist", actionlist)
                        actionlistsIntent.putExtra(
                            "intent_actionlist_type",
                            Constants.TYPE_ACTIONLIST_DETAIL
                        )
                        startActivity(actionlistsIntent)
                        requireActivity().finish()
                    } else {

                        // Any other HTTP status shows an error dialog whose Ok button leaves the
                        // screen through BaseActivity.backPressed.
                        AlertDialogHelper(
                            context = requireContext(),
                            titleText = getString(R.string.error_title),
                            messageText = getString(R.string.content_get_error)
                        )
                            .apply { positiveButton(text = "Ok") {
                                (requireActivity() as BaseActivity).backPressed()
                            } }.create().show()

                    }
                } else {

                    // Non-HTTP failures get a different title, and the Ok button only closes the
                    // dialog, so the user stays on this screen and can retry.
                    payload.exception!!.printStackTrace()

                    AlertDialogHelper(
                        context = requireContext(),
                        titleText = getString(R.string.unexpected_error_title),
                        messageText = getString(R.string.content_get_error)
                    )
                        .apply { positiveButton(text = "Ok") {

                        } }.create().show()

                }
            } else if (payload.status === ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                // The current actionlist is passed as an extra with TYPE_ACTIONLIST_DETAIL;
                // finishing the host keeps Back from returning to this screen.
                val actionlistsIntent = ActionlistActivity.newIntent(requireActivity())
                actionlistsIntent.putExtra("intent_actionlist", actionlist)
                actionlistsIntent.putExtra(
                    "intent_actionlist_type",
                    Constants.TYPE_ACTIONLIST_DETAIL
                )
                startActivity(actionlistsIntent)
                requireActivity().finish()
            }
        })
    }


    /**
     * Action bar rules: subscribable shows the subscribe label; otherwise a logged-in user sees
     * actionBarText, or no bar when it is empty, and a logged-out user sees the login label.
     * Example: canSubscribe false, logged in, actionBarText "Donate" gives a visible bar reading
     * "Donate".
     */
    private fun updateUI(){
        this.titleTextView.text = this.actionlist.title
        this.shortDescrTextView.text = this.actionlist.shortDescr
        this.descrTextView.text = this.actionlist.descr
        if(this.actionlist.canSubscribe){
            this.actionBarView.visibility = View.VISIBLE
            this.actionBarTextView.text = getString(R.string.actionlist_subscribe_button_text)
        }else{
            if(UserPreferences.loginStatus()){
                if(this.actionlist.actionBarText.isEmpty()){
                    this.actionBarView.visibility = View.GONE
                }else{
                    this.actionBarView.visibility = View.VISIBLE
                    this.actionBarTextView.text = this.actionlist.actionBarText
                }
            }else{
                this.actionBarView.visibility = View.VISIBLE
                this.actionBarTextView.text = getString(R.string.actionlist_login_button_text)
            }
        }

        // TextUtils.isEmpty treats null and "" alike, so either one shows the still image with a
        // default placeholder; only a non-empty URL shows the video thumbnail instead.
        if (TextUtils.isEmpty(this.actionlist.formatVideoUrl)) {
            this.listImage.visibility = View.VISIBLE
            this.videoView.visibility = View.GONE
            this.listImage.loadImageFromUrl(
                this.actionlist.formatImageUrl,
                R.drawable.default_image
            )
        } else {
            this.listImage.visibility = View.GONE
            this.videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(this.actionlist.formatVideoUrl!!, videoPlayerImage)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.menu_instructions -> {
                requireActivity().hideKeyboard()
                startActivity(ActionlistInstructionsActivity.newIntent(requireActivity()))
                true
            }
            R.id.menu_item_favorite -> {
                // The checkable item is flipped by hand, then the new state is saved to or removed
                // from UserPreferences by the actionlist id.
                item.isChecked = !item.isChecked

                if (item.isChecked) {
                    UserPreferences.addFavorite(
                        FavoriteContent(
                            this.actionlist.id,
                            FAVORITETYPES.ACTIONLIST,
                            this.actionlist.title,
                            this.actionlist.formatImageUrl
                        )
                    )
                } else {
                    UserPreferences.removeFavorite(this.actionlist.id)
                }

                // Re-tints the icon so it matches the state just saved.
                setFavoriteMenuItem(item)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setFavoriteMenuItem(item: MenuItem) {
        // The favorite item must have an icon in the menu resource, or the !! throws.
        val drawable = item.icon!!
        val res: Int = if (item.isChecked) R.color.fav_selected else R.color.fav_unselected
        DrawableCompat.setTintList(drawable, resources.getColorStateList(res, requireActivity().theme))
    }

    /**
     * Sends a boolean extra "intent_actionlist" set to true and finishes the host, so Back after
     * registering does not return to this screen.
     */
    private fun showRegisterScreen() {
        val activityContext = requireActivity()

        val registerIntent = RegisterActivity.Companion.newIntent(
            activityContext
        ).apply {
            this.putExtra("intent_actionlist", true)
        }
        startActivity(registerIntent)
        requireActivity().finish()
    }

    private fun subscribeToList() {
        // The loading indicator shown here is hidden only by the actionlistLiveData observer on
        // ERROR or SUCCESS.
        UtilMethods.showLoading(requireContext())
        // The request body holds one entry, "id", mapped to the current actionlist's id.
        var hashMap = LinkedHashMap<String, String>().apply {
            this["id"] = this@ActionlistInfoFragment.actionlist.id
        }
        this@ActionlistInfoFragment.actionlistInfoViewModel.subscribeToList(
            hashMap
        )
    }
    companion object {

        /**
         * Sets the bundle as the fragment's arguments; the actionlist shown still comes from the
         * shared ContentViewModel.
         */
        fun newInstance(bundle: Bundle) = ActionlistInfoFragment().apply { this.arguments = bundle }
    }
}
