/*
 * Shows a home screen built from a welcome record fetched through a view model, with a title, an
 * image or video, an optional action bar, two target buttons and either a "what's new" panel or a
 * list of saved favorites. Each resume triggers a fetch, and the LiveData observer set up in
 * onViewCreated turns the result into UI updates, error dialogs or a revert to the parent app. The
 * welcome record is held in a lateinit field that only a successful fetch sets, and every click
 * handler reads it. The buttons, favorite rows and action bar all resolve to intents for other
 * activities.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.FAVORITETYPES
import com.zalnolia.tissuetalk.data.FavoriteContent
import com.zalnolia.tissuetalk.data.Welcome
import com.zalnolia.tissuetalk.ui.activities.ActionlistListActivity
import com.zalnolia.tissuetalk.ui.activities.ActionlistsActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.CoursesActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoriesActivity
import com.zalnolia.tissuetalk.ui.activities.DirectoryTopicsActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastActivity
import com.zalnolia.tissuetalk.ui.activities.PodcastsActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.activities.SummitsActivity
import com.zalnolia.tissuetalk.ui.activities.TipsActivity
import com.zalnolia.tissuetalk.ui.activities.TopicsActivity
import com.zalnolia.tissuetalk.ui.activities.TrackNowActivity
import com.zalnolia.tissuetalk.ui.activities.VideoClipsActivity
import com.zalnolia.tissuetalk.ui.activities.VideoPlayerActivity
import com.zalnolia.tissuetalk.ui.activities.VirtualEventsActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.Constants
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.viewmodels.HomeViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.TimeUnit

class HomeFragment : Fragment() {

    /**
     * Created lazily on first access and scoped to this fragment, so the same view model and its
     * LiveData survive repeated fetches across resumes.
     */
    private val homeViewModel : HomeViewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    private lateinit var whatNewLL: View
    private lateinit var favoritesLL: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var favoritesSwitch: SwitchMaterial
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var welcomeTitleTextView: TextView
    private lateinit var whatNewTitleTextView: TextView
    private lateinit var whatNewMsgTextView: TextView
    private lateinit var imageLL: View
    private lateinit var videoView: View
    private lateinit var videoPlayerImage: ImageView
    private lateinit var welcomeIcon: ImageView
    private lateinit var homeImage: ImageView
    private lateinit var leftBtn: Button
    private lateinit var rightBtn: Button
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Set only by the SUCCESS branch of the observer, from the first element of the returned list.
     * updateUI, setButtons and the click handlers read it, so they depend on a successful fetch
     * having happened first. onResume and switchToActionera check isInitialized before relying on
     * it.
     */
    private lateinit var welcome: Welcome


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        whatNewLL = view.findViewById(R.id.whatnew_ll)
        welcomeTitleTextView = view.findViewById(R.id.welcome_title)
        whatNewTitleTextView = view.findViewById(R.id.whatnew_title)
        whatNewMsgTextView = view.findViewById(R.id.whatnew_msg)
        videoView = view.findViewById(R.id.video_view)
        videoPlayerImage = view.findViewById(R.id.video_image)
        imageLL = view.findViewById(R.id.image_viewLL)
        welcomeIcon = view.findViewById(R.id.welcome_icon)
        homeImage = view.findViewById(R.id.image_view)
        leftBtn = view.findViewById(R.id.left_btn)
        rightBtn = view.findViewById(R.id.right_btn)
        favoritesLL = view.findViewById(R.id.favorites_ll)
        recyclerView = view.findViewById(R.id.recycler_view)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        favoritesSwitch = view.findViewById(R.id.favorite_switch)
        // Starts unchecked on every new view, so the "what's new" panel is the default until the
        // user turns the switch on.
        favoritesSwitch.isChecked = false
        recyclerView.layoutManager = LinearLayoutManager(context)
        return view
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any loading indicator so it does not stay on screen while the fragment is not
        // in front.
        UtilMethods.hideLoading()
    }

    override fun onResume() {
        super.onResume()
        // Runs before the fetch so the drawer matches the stored login state even if the request
        // fails.
        checkLoginStatus()
        // Only the very first load shows the blocking indicator. Later resumes refetch in the
        // background while the old content stays visible.
        if(!::welcome.isInitialized) UtilMethods.showLoading(requireContext())
        makeAPICall()
    }

    override fun onStart() {
        super.onStart()

        // Offline refreshes stop the spinner at once. Online refreshes leave it spinning until the
        // observer receives the next emission and clears it.
        swipeRefreshLayout.setOnRefreshListener {
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

        videoView.setOnClickListener {
            if (welcome.formatVideoUrl.isNotEmpty()) {
                this.startActivity(
                    VideoPlayerActivity.Companion.newIntent(
                        requireContext(),
                        Uri.parse(welcome.formatVideoUrl)
                    )
                )
            }
        }

        actionBarView.setOnClickListener{
            // Both the URL and the text must be non-empty; an action bar with a URL but no text
            // does nothing when tapped.
            if (!TextUtils.isEmpty(welcome.formatActionBarUrl)) {
                if (!TextUtils.isEmpty(welcome.actionBarText)) {
                    this.startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(welcome.formatActionBarUrl)
                        )
                    )
                }
            }
        }

        leftBtn.setOnClickListener {
            // In a switcher build, a switched-to app with no signed-in user gets a sign-in prompt
            // instead of the button's target. The positive button opens registration with
            // intent_login false, and the negative button opens it with true. The right button has
            // no such gate.
            if(AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched()==true && !(UserPreferences.loginStatus())) {
                val context = requireContext()
                AlertDialogHelper(context, context.getString(R.string.home_signin_prompt_title_text),
                    context.getString(R.string.home_signin_prompt_text_text)).apply {
                    positiveButton(getString(R.string.home_signin_prompt_left_btn_text)) {
                        requireActivity().startActivity(RegisterActivity.Companion.newIntent(requireActivity()).putExtra("intent_login", false))
                    }
                    negativeButton(getString(R.string.home_signin_prompt_right_btn_text)) {
                        requireActivity().startActivity(RegisterActivity.Companion.newIntent(requireActivity()).putExtra("intent_login", true))
                    }
                }.create().show()
            } else {

                getButtonIntent(
                    Welcome.getLeftButtonTarget(welcome),
                    true
                )?.let { requireActivity().startActivity(it) }
                }

            }

        rightBtn.setOnClickListener {
            getButtonIntent(
                Welcome.getRightButtonTarget(welcome),
                false
            )?.let { requireActivity().startActivity(it) }
        }

        // Turning the switch on with no saved favorites forces it back off and shows a toast.
        // Otherwise setFavoritesDescr picks which panel is shown.
        favoritesSwitch.setOnCheckedChangeListener { _, isChecked ->
            favoritesSwitch.isChecked = isChecked
            if (UserPreferences.getFavorites().isEmpty()) {
                favoritesSwitch.isChecked = false
                UtilMethods.showLongToast(
                    requireContext(), "You do not have any saved favorites..."
                )
            } else {
                setFavoritesDescr(isChecked)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observes with viewLifecycleOwner so the observer is dropped with the view, not the
        // fragment. Every emission, whatever its status, first stops the pull-to-refresh spinner.
        homeViewModel.welcomeLiveData.observe(viewLifecycleOwner,  Observer { welcomeResponse ->

            if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false

            when(welcomeResponse.status){
                        ApiPayload.Status.LOADING -> {
                            println("Data is loading...")
                        }
                        ApiPayload.Status.ERROR -> {
                            UtilMethods.hideLoading()

                            // HTTP failures are split by code. A 404 in a switched child app
                            // reverts to the parent app, while a 404 otherwise shows the "no
                            // welcome" dialog. Any other code, and any non-HTTP exception, shows
                            // the generic content error, and both dialogs close the app.
                            if (welcomeResponse.exception is HttpException) {
                                welcomeResponse.exception.printStackTrace()
                                val code = welcomeResponse.exception.code()
                                val error = welcomeResponse.exception.message()
                                UtilMethods.printLogInfo("HomeFragment", "Fetched Failed: $code  ${error ?: ""} ")

                                if (code == 404) {
                                    if (AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched() == true) {
                                        // revert to the parent app
                                        switchToActionera()
                                    } else {
                                        displayErrorAndClose()
                                    }
                                } else {
                                    displayErrorAndClose(true)
                                }

                            } else {
                                welcomeResponse.exception!!.printStackTrace()
                                displayErrorAndClose(true)
                            }
                        }
                        ApiPayload.Status.SUCCESS -> {
                            UtilMethods.hideLoading()

                            val data = welcomeResponse.data
                            // Only element 0 is used. An empty list is handled like a 404: revert
                            // when switched, otherwise show the "no welcome" dialog.
                            if (data!!.isNotEmpty()) {
                                welcome = data[0]
                                updateUI()
                            } else {
                                if (AppType.ISGOSWITCHERAPP && UserPreferences.isAppSwitched() == true) {
                                    // revert to the parent app
                                    switchToActionera()
                                } else {
                                    displayErrorAndClose()
                                }
                            }

                        }
                    }

        })
    }

    private fun checkLoginStatus(){
        // Refreshes the drawer only when its login state and the stored login status disagree. For
        // example, if the drawer is in login state but the user has logged out, it updates; if
        // both agree, nothing happens.
        if( ((requireActivity() as MainActivity).drawer!!.isInLoginState() && !UserPreferences.loginStatus()) ||
            (!(requireActivity() as MainActivity).drawer!!.isInLoginState() && UserPreferences.loginStatus()) ) {
            (requireActivity() as MainActivity).drawer!!.updateDrawer()
        }
    }

    /**
     * The default false selects the "no welcome content" strings, and true selects the generic
     * error strings. Either way, pressing Ok finishes the activity and all activities below it in
     * the same affinity.
     */
    private fun displayErrorAndClose(isErrorTrue: Boolean = false) {
        val errorTitle: String
        val errorText: String

        if (isErrorTrue) {
            errorTitle = getString(R.string.error_title)
            errorText = getString(R.string.content_get_error)
        } else {
            errorTitle = getString(R.string.no_welcome_error_title)
            errorText = getString(R.string.no_welcome_error_text)
        }

        val alertDialog = AlertDialogHelper(requireContext(), errorTitle, errorText)
        alertDialog.positiveButton("Ok") {
            requireActivity().finish()
            requireActivity().finishAffinity()
        }
        alertDialog.create().show()
    }

    /**
     * Keeps the bound favorite in a field so the row's click handler can read its type and id
     * later.
     */
    private inner class FavoriteHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        private lateinit var favorite: FavoriteContent
        private val titleTextView: TextView = itemView.findViewById(R.id.title)
        private val itemImage: ImageView = itemView.findViewById(R.id.image)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(favorite: FavoriteContent) {
            this.favorite = favorite
            titleTextView.text = favorite.title
            itemImage.loadImageFromUrl(favorite.formatImageUrl, R.drawable.default_image)
        }

        override fun onClick(v: View?) {
            val extras = Bundle()
            // The when has no else branch, so it must cover every FAVORITETYPES value for the code
            // to compile. Adding a type needs a new branch here.
            val intent: Intent = when (favorite.type) {
                FAVORITETYPES.TOPIC -> TopicsActivity.newIntent(requireActivity())
                FAVORITETYPES.DIRECTORY -> DirectoryTopicsActivity.Companion.newIntent(requireActivity())
                FAVORITETYPES.COURSE -> CoursesActivity.newIntent(requireActivity())
                    .putExtra("intent_courses_type", Constants.TYPE_COURSES_COURSELIST)
                FAVORITETYPES.SUMMIT -> SummitsActivity.newIntent(requireActivity())
                FAVORITETYPES.ACTIONLIST -> ActionlistListActivity.newIntent(requireActivity())
                FAVORITETYPES.PODCAST -> PodcastActivity.Companion.newIntent(requireActivity())
                }

            // Every target gets the favorite's id inside an "intent_options" bundle, plus
            // TYPE_FAVORITE_SINGLE as the content type, whatever activity was chosen above.
            extras.putString("intent_id", favorite.id)
            intent.putExtra("intent_options", extras)
            intent.putExtra("intent_content_type", Constants.TYPE_FAVORITE_SINGLE)

            startActivity(intent)
        }
    }

    /**
     * Holds the list it was built with; setFavoritesDescr creates a new adapter each time
     * favorites are shown rather than updating this list.
     */
    private inner class FavoriteAdapter(var favorites: List<FavoriteContent>) :
        RecyclerView.Adapter<FavoriteHolder>() {
        override fun getItemCount(): Int {
            return favorites.size
        }

        override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
            holder.bind(favorites[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteHolder {
            val view: View =
                layoutInflater.inflate(R.layout.list_item_favorite, parent, false)
            return FavoriteHolder(view)
        }
    }


    /**
     * Called only after welcome has been assigned. It refreshes the drawer and buttons, then fills
     * the media, title, action bar and lower panel.
     */
    private fun updateUI() {
        checkLoginStatus()
        setButtons()
        welcomeIcon.loadImageFromUrl(welcome.formatIconUrl, R.drawable.home_image)

        // A non-empty video URL wins, so the still image is hidden. Only when there is no video is
        // the image section shown.
        if (!TextUtils.isEmpty(welcome.formatVideoUrl)) {
            imageLL.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            UtilMethods.displayVideoImage(welcome.formatVideoUrl, videoPlayerImage)
        } else {
            imageLL.visibility = View.VISIBLE
            videoView.visibility = View.GONE
            homeImage.loadImageFromUrl(welcome.formatImageUrl, R.drawable.default_image)
        }

        welcomeTitleTextView.text = welcome.title
        // An empty action bar text hides the whole bar, which also leaves its click handler
        // unreachable.
        if(0 == welcome.actionBarText.length) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = welcome.actionBarText
        }

        // On the activity's first load the "what's new" panel is forced, whatever the switch says.
        // After that, refreshes keep the switch's current choice. The flag is cleared below so
        // this only happens once per activity.
        var showFavorites: Boolean = if ((requireActivity() as MainActivity).firstLoad) {
            false
        } else {
            favoritesSwitch.isChecked
        }
        setFavoritesDescr(showFavorites)

        (requireActivity() as MainActivity).firstLoad = false
    }

    private fun setButtons(){
        // getLeftButton and getRightButton return a pair of a drawable resource id and a label.
        // The drawable goes in the end position of the button.
        val leftBtnInfo = Welcome.getLeftButton(welcome)
        leftBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            ResourcesCompat.getDrawable(resources, leftBtnInfo.first, null), null)
        leftBtn.text = leftBtnInfo.second
        val rightBtnInfo = Welcome.getRightButton(welcome)
        rightBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
            ResourcesCompat.getDrawable(resources, rightBtnInfo.first, null), null)
        rightBtn.text = rightBtnInfo.second
    }

    private fun getButtonIntent(keyTarget:String, isLeft:Boolean): Intent? {
        // Targets are compared against HOMEBTNS entries in order, and the first match decides the
        // intent. For example, a target equal to HOMEBTNS[3] yields DirectoriesActivity. A target
        // matching no entry falls through to TrackNowActivity, the same as HOMEBTNS[0].
        return if (keyTarget == Constants.HOMEBTNS[0]) {
            TrackNowActivity.Companion.newIntent(requireActivity())
        } else if (keyTarget == Constants.HOMEBTNS[1]) {
            val extras = Bundle()
            // The listing flag is stored as the string "false", not a boolean.
            extras.putString("listing", "false")
            TopicsActivity.newIntent(requireActivity()).putExtra("intent_options", extras)

        } else if (keyTarget == Constants.HOMEBTNS[2]) {
            TipsActivity.newIntent(requireActivity())

        } else if (keyTarget == Constants.HOMEBTNS[3]) {
            DirectoriesActivity.Companion.newIntent(requireActivity())

        } else if (keyTarget == Constants.HOMEBTNS[4]) {
            SummitsActivity.newIntent(requireActivity())

        } else if (keyTarget == Constants.HOMEBTNS[5]) {
            VirtualEventsActivity.Companion.newIntent(requireActivity())

        } else if (keyTarget == Constants.HOMEBTNS[6]) {
            CoursesActivity.newIntent(requireActivity())
                .putExtra(
                    "intent_courses_type",
                    Constants.TYPE_COURSES_CATEGORY
                )

        } else if (keyTarget == Constants.HOMEBTNS[7]) {
            ActionlistsActivity.newIntent(requireActivity())

        } else if (keyTarget == Constants.HOMEBTNS[8]) {
            // isLeft decides which of the welcome record's two button URLs is used, since both
            // buttons share this mapping.
            val url = if (isLeft) Welcome.getLeftButtonURL(welcome) else Welcome.getRightButtonURL(
                welcome
            )
            // If the button URL is missing, a setup-format toast is shown and no intent is
            // returned, so the button opens nothing.
            if (!TextUtils.isEmpty(url)) {
                BrowserActivity.Companion.newIntent(
                    requireContext(),
                    Uri.parse(if (isLeft) Welcome.getLeftButtonURL(welcome)
                        else Welcome.getRightButtonURL(welcome))
                )
            } else {
                UtilMethods.showLongToast(
                    requireContext(), getString(R.string.app_setup_url_format_error)
                )
                null
            }

        } else if (keyTarget == Constants.HOMEBTNS[9]) {
            // Content type 0 is passed as an int here and for the video clips target below.
            PodcastsActivity.Companion.newIntent(requireActivity())
                .putExtra("intent_content_type", 0)

        } else if (keyTarget == Constants.HOMEBTNS[10]) {
            val extras = Bundle()
            extras.putString("actionclip", "true")
            VideoClipsActivity.Companion.newIntent(requireActivity())
                .putExtra("intent_content_type", 0)
                .putExtra("intent_options", extras)
        } else {
            TrackNowActivity.Companion.newIntent(requireActivity())
        }
    }

    private fun setFavoritesDescr(isChecked:Boolean) {

        // True exactly when at least one favorite is saved.
        val hasFav:Boolean = when(UserPreferences.getFavorites().isEmpty()) {
            true -> false
            false -> true
        }

        // The favorites list is shown only when favorites exist and the switch is on. In every
        // other case the switch is reset to off and the "what's new" text is shown. Resetting
        // isChecked calls the switch's change listener again when the state actually changes.
        if(hasFav && isChecked) {
            whatNewLL.visibility = View.GONE
            favoritesLL.visibility = View.VISIBLE
            recyclerView.adapter = FavoriteAdapter(UserPreferences.getFavorites())
        } else {
            favoritesSwitch.isChecked = false
            whatNewLL.visibility = View.VISIBLE
            favoritesLL.visibility = View.GONE
            whatNewTitleTextView.text = welcome.newTitle
            whatNewMsgTextView.text = welcome.newText
        }
    }

    fun makeAPICall() {
        // When the fragment's arguments carry "intent_options", they are turned into query options
        // for the fetch. Otherwise an empty map is sent.
        if((arguments != null) && requireArguments().containsKey("intent_options")) {
            homeViewModel.fetchWelcomeScreen(requireArguments().getQueryOptions())
        } else {
            homeViewModel.fetchWelcomeScreen(mutableMapOf())
        }
    }

    private fun switchToActionera() {
        UtilMethods.printLogInfo("HomeFragment", "Lite DB is disabled...")
        UtilMethods.showLongToast(requireContext(), getString(R.string.home_revert_actionera_text))
        // Removes the current child app, signs the user out and marks the parent app as current,
        // in that order, before anything is refetched.
        UserPreferences.removeApp(UserPreferences.currentUUID)
        UserPreferences.logout()
        UserPreferences.switchToParentApp()
        // Buttons are reset only if a welcome record has already been loaded, since setButtons
        // reads it.
        if (::welcome.isInitialized) setButtons()

        // fetch the app setup, then refresh the drawer and content after a 3 second delay
        UtilMethods.showLoading(requireContext())
        // The setup fetch runs on the IO dispatcher. After that, a fixed wait of
        // TimeUnit.SECONDS.toMillis(3), which is 3000 ms, passes before the UI work.
        CoroutineScope(Dispatchers.IO).launch{
            UtilMethods.fetchAppSetup()

            delay(TimeUnit.SECONDS.toMillis(3))

            withContext(Dispatchers.Main) {
                // The fragment may have been detached during the wait, and requireActivity throws
                // when it is not attached, so the drawer refresh and refetch run only while it is
                // still added.
                if (isAdded) {
                    (requireActivity() as MainActivity).drawer!!.updateDrawer()
                    makeAPICall()
                }
            }
        }
    }

}
