/*
 * Shows a single profile: title, name, business, bio, image, contact and social buttons, and a
 * clickable action bar. The profile comes from one of two sources. Inside ProfilesActivity it is
 * taken from the activity-scoped ContentViewModel, and pull-to-refresh is turned off. Anywhere
 * else it is fetched through this fragment's own ProfileViewModel, and the first item of the
 * returned list is used. onCreateView binds the views, onViewCreated starts the fetch and the
 * observers, and onStart wires the listeners. Each listener reads the shared profile field when it
 * is tapped, so it always acts on whichever profile updateUI last displayed.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Profile
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.ProfilesActivity
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getQueryOptions
import com.zalnolia.tissuetalk.utilities.loadImageFromUrl
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.viewmodels.ContentViewModel
import com.zalnolia.tissuetalk.viewmodels.ProfileViewModel
import retrofit2.HttpException
import com.zalnolia.tissuetalk.utilities.Constants

class ProfileFragment : Fragment() {
    companion object {
        /**
         * The bundle becomes the fragment's arguments. This class reads the keys "intent_options",
         * "intent_content_type" and "intent_title" from it.
         */
        fun newInstance(bundle: Bundle): ProfileFragment {
            val profileFragment = ProfileFragment()
            profileFragment.arguments = bundle
            return profileFragment
        }
    }

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Set only by the two LiveData observers in onViewCreated. It is read by updateUI and by every
     * click listener, so it holds the profile currently on screen.
     */
    private lateinit var profile : Profile
    /**
     * Lives on the fragment instance, not the view, so it survives view recreation. When
     * onViewCreated runs again, no second fetch or loading dialog is started. The new observer
     * still gets the last payload that LiveData kept.
     */
    private var firstQuery: Boolean = true

    //views
    private lateinit var titleTextView    : TextView
    private lateinit var nameTextView     : TextView
    private lateinit var businessTextView : TextView
    private lateinit var bioTextView      : TextView
    private lateinit var profileImage     : ImageView
    private lateinit var linkedinButton   : ImageButton
    private lateinit var emailButton      : ImageButton
    private lateinit var facebookButton   : ImageButton
    private lateinit var twitterButton    : ImageButton
    private lateinit var instagramButton  : ImageButton
    private lateinit var youtubeButton    : ImageButton
    private lateinit var actionBarView    : View
    private lateinit var actionBarTextView : TextView

    /**
     * Scoped to this fragment, so each ProfileFragment gets its own fetch state. This is separate
     * from the activity-scoped ContentViewModel used inside ProfilesActivity.
     */
    private val profileViewModel : ProfileViewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    private fun makeAPICall() {
        // The null check runs first, so requireArguments is never called when arguments is null,
        // because that call would throw. When "intent_options" is present, the query comes from
        // the bundle through getQueryOptions. Otherwise the view model's default fetch runs.
        if ((arguments != null) && (requireArguments().containsKey("intent_options"))) {
            val args = requireArguments()
            profileViewModel.fetchProfiles(args.getQueryOptions())
        }else {
            profileViewModel.fetchProfiles()
        }
    }

    /**
     * Each optional text field hides its view when the string is empty, so the layout collapses
     * instead of leaving blank rows. For example, a profile with an empty businessName and a
     * non-empty name shows the name and hides the business line.
     */
    private fun updateUI() {
        if (profile.title.isEmpty()) {
            titleTextView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = profile.title
        }
        if (profile.name.isEmpty()) {
            nameTextView.visibility = View.GONE
        } else {
            nameTextView.visibility = View.VISIBLE
            nameTextView.text = profile.name
        }
        if (profile.businessName.isEmpty()) {
            businessTextView.visibility = View.GONE
        } else {
            businessTextView.visibility = View.VISIBLE
            businessTextView.text = profile.businessName
        }

        // The bio has no empty check and is always assigned, even when it is blank.
        bioTextView.text = profile.bio

        // Only the container's visibility is toggled. When the text is empty, the stale text from
        // an earlier profile is left in place, but it stays hidden.
        if (profile.actionBarText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = profile.actionBarText
        }

        // The buttons only change visibility here. Their target URLs are read from the profile at
        // click time in onStart's listeners.
        if (profile.formatLinkedinUrl.isEmpty()) {
            linkedinButton.visibility = View.GONE
        } else {
            linkedinButton.visibility = View.VISIBLE
        }

        if (profile.email.isEmpty()) {
            emailButton.visibility = View.GONE
        } else {
            emailButton.visibility = View.VISIBLE
        }

        if (profile.formatFacebookUrl.isEmpty()) {
            facebookButton.visibility = View.GONE
        } else {
            facebookButton.visibility = View.VISIBLE
        }

        if (profile.formatTwitterUrl.isEmpty()) {
            twitterButton.visibility = View.GONE
        } else {
            twitterButton.visibility = View.VISIBLE
        }

        if (profile.formatInstagramUrl.isEmpty()) {
            instagramButton.visibility = View.GONE
        } else {
            instagramButton.visibility = View.VISIBLE
        }

        if (profile.formatYoutubeUrl.isEmpty()) {
            youtubeButton.visibility = View.GONE
        } else {
            youtubeButton.visibility = View.VISIBLE
        }

        // default_profile is passed as the fallback drawable for the image loader.
        this.profileImage.loadImageFromUrl(profile.formatProfileImageUrl, R.drawable.default_profile)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        swipeRefreshLayout = view.findViewById(R.id.swipeContainer)
        titleTextView     = view.findViewById(R.id.title)
        nameTextView      = view.findViewById(R.id.name)
        businessTextView  = view.findViewById(R.id.business)
        bioTextView       = view.findViewById(R.id.bio)
        profileImage      = view.findViewById(R.id.image)
        linkedinButton    = view.findViewById(R.id.linkedinIB)
        emailButton       = view.findViewById(R.id.emailIB)
        facebookButton    = view.findViewById(R.id.facebookIB)
        twitterButton     = view.findViewById(R.id.twitterIB)
        instagramButton   = view.findViewById(R.id.instagramIB)
        youtubeButton     = view.findViewById(R.id.youtubeIB)
        actionBarView     = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        return view
    }

    override fun onStart() {
        super.onStart()

        swipeRefreshLayout.setOnRefreshListener {
            // When offline, no payload will arrive to clear the spinner, so it is stopped here.
            // When online, the observer in onViewCreated clears it once any payload comes back.
            if (!UtilMethods.isConnectedToInternet(requireContext())) {
                UtilMethods.showLongToast(requireContext(), getString(R.string.error_no_connection))
                swipeRefreshLayout.isRefreshing = false
            } else {
                makeAPICall()
            }
        }

        this.linkedinButton.setOnClickListener {
            if (profile.formatLinkedinUrl.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            // setPackage limits the intent to the LinkedIn app. If that app is missing,
            // startActivity throws, and the catch opens the same URL in the in-app
            // BrowserActivity.
            try {
                // Try the LinkedIn app first
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(profile.formatLinkedinUrl))
                intent.setPackage("com.linkedin.android")
                startActivity(intent)
            }catch (e: Exception) {
                // If LinkedIn app doesn't exist..open in browser
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatLinkedinUrl)))
            }
        }

        this.emailButton.setOnClickListener {
            if (profile.email.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            val address = profile.email
            // ACTION_SENDTO with a mailto URI limits the choice to email handlers, and the chooser
            // lets the user pick one.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"));
            startActivity(Intent.createChooser(intent, "Send mail..."));
        }

        this.facebookButton.setOnClickListener {
            if (profile.formatFacebookUrl.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            try {
                // Instead of pinning a package, the web URL is appended to an fb: scheme URI as an
                // href query. If no app handles that scheme, the exception falls through to
                // BrowserActivity with the plain URL.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + profile.formatFacebookUrl)));
            } catch (e: Exception) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatFacebookUrl)))
            }
        }

        this.twitterButton.setOnClickListener {
            if (profile.formatTwitterUrl.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            try {
                // The same package-first pattern as LinkedIn: if the Twitter app is missing,
                // startActivity throws and the browser fallback runs.
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(profile.formatTwitterUrl))
                intent.setPackage("com.twitter.android");
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatTwitterUrl)))
            }
        }

        this.instagramButton.setOnClickListener {
            if (profile.formatInstagramUrl.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            try {
                // If the Instagram package is not installed, the pinned intent fails and the same
                // URI opens in BrowserActivity.
                val uri = Uri.parse(profile.formatInstagramUrl);
                var intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.instagram.android");
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatInstagramUrl)))
            }
        }

        this.youtubeButton.setOnClickListener {
            if (profile.formatYoutubeUrl.isEmpty()) {
                UtilMethods.showToast(requireContext(), getString(R.string.profile_no_media))
                return@setOnClickListener
            }

            try {
                // If the YouTube app is not installed, the pinned intent fails and the same URL
                // opens in BrowserActivity.
                val uri = Uri.parse(profile.formatYoutubeUrl);
                var intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.google.android.youtube");
                startActivity(intent)
            } catch (e: Exception) {
                startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatYoutubeUrl)))
            }
        }

        this.actionBarView.setOnClickListener {
            // Both the URL and the text must be non-empty before anything opens. The text check
            // mirrors updateUI, which hides the bar when the text is empty.
            if (TextUtils.isEmpty(profile.formatActionBarUrl)) {
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(profile.actionBarText)) {
                return@setOnClickListener
            }
            startActivity(BrowserActivity.Companion.newIntent(requireContext(), Uri.parse(profile.formatActionBarUrl)))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must be a BaseActivity whose getDrawer returns non-null, because both
        // the cast and the !! throw otherwise.
        val drawer = (activity as BaseActivity).getDrawer()!!
        drawer.showBackButton(true)

        if (requireActivity() is ProfilesActivity) {
            // for content type 3, we reuse this same Fragment to show virtual event presenter. So
            // the screen which opens is via the ProfilesActivity class but the content type is 3
            if (requireArguments().getInt("intent_content_type") == Constants.TYPE_EVENT_LIST) {
                (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(
                    R.string.actionbar_virtual_event_speaker_text))
                (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_virtual_event_speaker_text))
            }
            // disable pull to refresh
            swipeRefreshLayout.isEnabled = false
            //observe the live data associated with this view model
            val contentViewModel = ViewModelProvider(requireActivity()).get(ContentViewModel::class.java)
            // mContent belongs to the activity-scoped view model, so this observer sees whatever
            // content the activity has selected. The cast requires that content to be a Profile.
            val selectedContentLiveData = contentViewModel.mContent
            selectedContentLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {content ->
                profile = content as Profile
                updateUI()
            })
        } else {
            // For topic lists, the title comes from "intent_title". Analytics falls back to
            // "Directory Profile" when that key is missing, while the action bar gets whatever
            // getString returns, including null.
            if (requireArguments().getInt("intent_content_type") == Constants.TYPE_TOPIC_LIST) {
                (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(requireArguments().getString(
                    "intent_title") ?: "Directory Profile")
                (activity as BaseActivity).supportActionBar?.setTitle(requireArguments().getString("intent_title"))
            } else {
                (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(getString(
                    R.string.actionbar_about_us_text))
                (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_about_us_text))
            }
            // The loading dialog is shown only alongside the first fetch. It is later dismissed by
            // hideLoading on either ERROR or SUCCESS.
            if (firstQuery){
                firstQuery = false
                UtilMethods.showLoading(requireContext())
                makeAPICall()
            }

            //observe the live data associated with this view model
            val liveData = profileViewModel.profileLiveData
            liveData.observe(viewLifecycleOwner, Observer<ApiPayload<List<Profile>>> {
                // Any payload, whatever its status, ends a pull-to-refresh in progress. This pairs
                // with the online branch of the refresh listener in onStart.
                if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.isRefreshing = false
                }

                // LOADING only logs, because the loading dialog is already up from the first query
                // or the refresh spinner is showing.
                if (it.status == ApiPayload.Status.LOADING) {
                    println("Data is loading...")
                } else if (it.status == ApiPayload.Status.ERROR) {
                    //show an error message
                    UtilMethods.hideLoading()
                    // HTTP failures log their status code and message and show the generic error
                    // title. Any other exception gets the unexpected-error title. Both cases show
                    // the same content_get_error body.
                    when (it.exception) {
                        is HttpException -> {
                            it.exception?.printStackTrace()
                            val code = it.exception.code()
                            val message = it.exception.message()?:""
                            UtilMethods.printLogInfo("ProfileFragment", "Fetched Failed: $code  $message ")
                            requireActivity().displayErrorMessage(getString(R.string.error_title), getString(R.string.content_get_error))
                        }
                        else -> {
                            // Assumes every ERROR payload carries an exception, because the !!
                            // throws otherwise.
                            it.exception!!.printStackTrace()
                            requireActivity().displayErrorMessage(getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                        }
                    }
                } else if (it.status == ApiPayload.Status.SUCCESS) {
                    //we have the data
                    UtilMethods.hideLoading()
                    // Assumes a SUCCESS payload always has non-null data.
                    val profiles = it.data!!
                    // Only the first profile is shown. For example, a list of three profiles
                    // displays profiles[0]. An empty list shows the no-content message and leaves
                    // profile as it was.
                    if (profiles.count() > 0) {
                        profile = profiles[0]
                        updateUI()
                    } else {
                        requireActivity().displayErrorMessage(getString(R.string.no_content_title), getString(R.string.no_profile_data_text))
                    }
                }
            })
        }
    }
}
