/*
 * Account screen fragment where a signed-in member can view and edit their name and password,
 * refresh their profile and program tags from the server, take a profile photo with the camera,
 * open notification settings, follow a call-to-action link, log out, or delete the account. Views
 * are bound in onCreateView, LiveData observers and starting values from UserPreferences are set
 * up in onViewCreated, and click and text listeners are attached in onStart, so these steps run in
 * that lifecycle order. Server work goes through AccountViewModel: the menu and the dialogs call
 * fetchMember, updateMember or deleteMember, and each result comes back on its own LiveData as a
 * LOADING, ERROR or SUCCESS payload. The loading indicator shown before each request is hidden in
 * the matching observer. A profile photo goes from startCamera through a FileProvider URI to
 * resultLauncher, which saves the file path in preferences and redraws the image.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.ExpertApplication
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.Member
import com.zalnolia.tissuetalk.data.MemberTag
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.drawer.Drawer
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.PasswordStrength
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.getScaledBitmap
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.isValidPasswordFormat
import com.zalnolia.tissuetalk.utilities.setColorFilter
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.AccountViewModel
import com.google.android.material.switchmaterial.SwitchMaterial
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.File
import java.util.Calendar

class AccountFragment : Fragment() {

    private lateinit var confirmPasswordEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var nameEditText: EditText
    private lateinit var logoutView: View
    private lateinit var deleteView: View
    private lateinit var pushSwitch: SwitchMaterial
    private lateinit var profileImageView: ImageView
    private lateinit var actionBarView: View
    private lateinit var nameTextView: TextView
    private lateinit var emailTextView: TextView
    private lateinit var actionBarTextView: TextView
    private lateinit var membershipTextView: TextView
    /**
     * The ViewModel is created on first access and scoped to this fragment, so it and its LiveData
     * outlive configuration changes for as long as the fragment exists.
     */
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }
    /**
     * photoFile is set in startCamera before the capture is launched, and photoFilePath holds the
     * last saved path. An empty path means there is no photo, which is the case updatePhotoView
     * branches on.
     */
    private lateinit var photoFile: File
    private lateinit var photoFilePath: String
    /**
     * This is resolved when the fragment object is constructed and uses the application context,
     * so it does not need the fragment to be attached.
     */
    private val filesDir = ExpertApplication.Companion.applicationContext().filesDir
    /**
     * The launcher is registered as a field initializer, so registration happens at construction,
     * before the fragment is started, as the result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Once the camera has written the image, the write grant given in startCamera is no
            // longer needed. photoUri and photoFile are set by startCamera before this launcher is
            // launched. A result other than OK, such as a cancelled capture, keeps the previous
            // path and image.
            requireActivity().revokeUriPermission(
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            photoFilePath = photoFile.path
            // Saving the path in preferences lets onViewCreated restore the photo the next time
            // the screen opens.
            UserPreferences.setPreference("profile_image_key", photoFilePath)
            updatePhotoView()
        }
    }

    /**
     * The callback gets true only when the user grants CAMERA. A denial leaves the screen
     * unchanged.
     */
    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            if (result) {
                startCamera()
            }
        }

    /**
     * This stays uninitialized until the first startCamera call, which is why onDetach checks
     * isInitialized before using it.
     */
    private lateinit var photoUri: Uri

    /**
     * Both values are filled in onViewCreated from preferences. The action bar opens the URL only
     * when both are non-empty.
     */
    private var callToActionText = ""
    private var callToActionUrl = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked for the opt_update menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.opt_update, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This method only finds and stores the views. Observers are attached in onViewCreated and
        // listeners in onStart, both after these fields are set.
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        nameEditText = view.findViewById(R.id.nameET)
        passwordEditText = view.findViewById(R.id.passwordET)
        confirmPasswordEditText = view.findViewById(R.id.confirm_passwordET)
        profileImageView = view.findViewById(R.id.profile_image)
        nameTextView = view.findViewById(R.id.nameTV)
        emailTextView = view.findViewById(R.id.emailTV)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)
        membershipTextView=view.findViewById(R.id.memberships)
        logoutView = view.findViewById(R.id.logout)
        deleteView = view.findViewById(R.id.delete)
        pushSwitch = view.findViewById(R.id.push_switch)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // The check avoids an UninitializedPropertyAccessException when the camera was never
        // opened. After a successful capture, this repeats the revoke already done in
        // resultLauncher.
        if (this::photoUri.isInitialized) {
            requireActivity().revokeUriPermission(
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // handled stays true for the two items handled here. Any other item is passed to the
        // superclass, whose return value is used instead.
        var handled = true
        when(item.itemId) {

            R.id.menu_item_refresh -> {
                // Code to handle the "Refresh" action
                UtilMethods.showLoading(requireContext())
                // The stored auth key is sent as the member id. The answer arrives on
                // memberLiveData, whose observer hides the loading indicator.
                val memRequest = mapOf(
                    "id" to UserPreferences.getPreference("authkey")
                )

                accountViewModel.fetchMember(memRequest)
            }
            R.id.menu_item_update -> {

                // Code to handle the "Update" action
                nameEditText.validate(getString(R.string.registration_name_validation_error)) {
                    it!!.isNotEmpty()
                }
                passwordEditText.validate(getString(R.string.registration_password_validation_error)) {
                    it!!.isValidPasswordFormat()
                }
                confirmPasswordEditText.validate(getString(R.string.account_confirm_password_validation_error)) {
                    it == passwordEditText.text.toString()
                }
                // The password format is checked a second time only to show the full instructions
                // in a dialog. The field error set by validate is what blocks the request below.
                if (!passwordEditText.text.toString().isValidPasswordFormat()) {
                    AlertDialogHelper(
                        requireContext(),
                        getString(R.string.account_password),
                        getString(R.string.registration_password_instructions)
                    ).apply {
                        positiveButton("OK") {
                        }
                    }.create().show()
                }
                // The request is sent only when none of the three fields holds an error. Its
                // result comes back on accountLiveData.
                if (nameEditText.error == null &&
                    passwordEditText.error == null &&
                    confirmPasswordEditText.error == null
                ) {
                    requireActivity().hideKeyboard()
                    UtilMethods.showLoading(requireContext())
                    val requestParams = mapOf(
                        "name" to nameEditText.text.toString(),
                        "password" to passwordEditText.text.toString(),
                        "id" to UserPreferences.getPreference("authkey"),
                    )
                    accountViewModel.updateMember(requestParams)
                }
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The refresh item is made visible each time the menu is prepared, whatever visibility the
        // menu resource gives it.
        menu.findItem(R.id.menu_item_refresh).setVisible(true)
    }

    override fun onResume() {
        super.onResume()

        // This is read on every resume, so returning from the system settings opened by the switch
        // shows the current state. The switch mirrors the system setting rather than keeping its
        // own value.
        val isNotificationEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        UtilMethods.printLogInfo("AccountFragment","***FCM is ON: ${isNotificationEnabled}")
        pushSwitch.isChecked = isNotificationEnabled
    }
    override fun onStart() {
        super.onStart()

        // On each change, the strength display is recomputed from the full current text.
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updatePasswordStrengthView(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        profileImageView.setOnClickListener {
            // The camera starts at once when the permission is already held. Otherwise the
            // permission launcher starts it only after a grant.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionRequestLauncher.launch(Manifest.permission.CAMERA)
            } else {
                startCamera()
            }
        }
        logoutView.setOnClickListener {
            AlertDialogHelper(
                requireContext(),
                getString(R.string.account_logout_title),
                getString(R.string.account_logout_message)
            ).apply {
                positiveButton("OK") {
                    // The order is associateFCM(false), then UserPreferences.logout, then
                    // finishing the host activity, which closes this screen with it.
                    UtilMethods.associateFCM(false)
                    UserPreferences.logout()
                    requireActivity().finish()
                }
                negativeButton("CANCEL") {
                }
            }.create().show()
        }

        deleteView.setOnClickListener {
            AlertDialogHelper(
                requireContext(),
                getString(R.string.account_delete_title),
                getString(R.string.account_delete_message)
            ).apply {
                positiveButton("OK") {
                    // The user must confirm before deleteAccount sends the request. The outcome is
                    // handled by the deleteLiveData observer.
                    deleteAccount()
                }
                negativeButton("CANCEL") {
                }
            }.create().show()
        }
        pushSwitch.setOnClickListener {
            // Tapping does not change notifications directly. It opens the system settings, and
            // onResume sets the switch to the real state when the user returns.
            showNotificationSettings()
        }
        actionBarView.setOnClickListener {
            // Both values must be non-empty. Empty text already hides the bar in onViewCreated, so
            // the URL check covers a visible bar that has no URL.
            if (callToActionUrl.isNotEmpty() && callToActionText.isNotEmpty()) {
                val context = requireContext()
                val uri = Uri.parse(callToActionUrl)
                startActivity(BrowserActivity.Companion.newIntent(context, uri))
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This assumes the host is a BaseActivity with a drawer. Either cast or the non-null
        // assertion throws otherwise.
        val drawer: Drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)
        (requireActivity() as BaseActivity).setCurrentScreenEventForAnalytics(
            getString(R.string.actionbar_account_profile_text)
        )

        val supportActionBar = (activity as BaseActivity?)!!.supportActionBar
        supportActionBar?.title = getString(R.string.actionbar_account_profile_text)


        // accountLiveData carries the result of updateMember, which the Update menu item triggers.
        accountViewModel.accountLiveData.observe(viewLifecycleOwner) { apiPayload ->
            if (apiPayload.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (apiPayload.status == ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                // ERROR payloads are expected to carry an exception, and the assertion throws if
                // one arrives without it.
                val exception: Throwable = apiPayload.exception!!
                var errorTitle: String
                var errorMessage: String
                var errorCode: Int
                if (exception is HttpException) {
                    exception.printStackTrace()
                    errorCode = exception.code()
                    val statusMessage: String? = exception.message()
                    UtilMethods.printLogInfo(
                        "AccountFragment", "Account Update Failed: " + errorCode + "  " +
                                (statusMessage ?: "") + " "
                    )
                    // Example of the mapping: code 422 shows the unsuccessful-update dialog, and
                    // 500 shows error_title with content_update_error. Any other code, such as
                    // 404, shows unexpected_error_title with the same message. Failures that are
                    // not HTTP errors also get unexpected_error_title.
                    when (errorCode) {
                        422 -> {
                            UtilMethods.printLogInfo(
                                "AccountFragment",
                                "Account Update Failed: missing parameters"
                            )
                            AlertDialogHelper(
                                requireContext(),
                                getString(R.string.update_account_unsuccessful_title),
                                getString(R.string.update_account_unsuccessful_msg)
                            ).apply {
                                positiveButton("Ok") {
                                }
                            }.create().show()

                        }

                        else -> {
                            errorTitle = if (errorCode == 500) {
                                getString(R.string.error_title)
                            } else {
                                getString(R.string.unexpected_error_title)
                            }
                            errorMessage = getString(R.string.content_update_error)
                            requireActivity().displayErrorMessage(errorTitle, errorMessage)
                        }
                    }
                } else {
                    exception.printStackTrace()
                    errorTitle = getString(R.string.unexpected_error_title)
                    errorMessage = getString(R.string.content_update_error)
                    requireActivity().displayErrorMessage(errorTitle, errorMessage)
                }

            } else if (apiPayload.status == ApiPayload.Status.SUCCESS) {
                // The response data is not read. The name saved and shown is the text in
                // nameEditText, which is what the update request sent.
                UserPreferences.setPreference(
                    "namefield_key",
                    nameEditText.text.toString()
                )
                nameTextView.text = nameEditText.text.toString()
                AlertDialogHelper(
                    requireContext(),
                    getString(R.string.update_account_successful_title),
                    getString(R.string.update_account_successful_msg)
                ).apply {
                    positiveButton("Ok") {
                    }
                }.create().show()
                UtilMethods.hideLoading()

            }
        }

        // memberLiveData carries the result of fetchMember, which the Refresh menu item triggers.
        accountViewModel.memberLiveData.observe(viewLifecycleOwner) { apiPayload: ApiPayload<Member> ->
            if (apiPayload.status === ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (apiPayload.status === ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                val exception: Throwable = apiPayload.exception!!
                if (exception is HttpException) {
                    exception.printStackTrace()
                    val errorCode = exception.code()
                    val statusMessage: String? = exception.message()
                    UtilMethods.printLogInfo(
                        "AccountFragment", "Refresh Failed: " + errorCode + "  " +
                                (statusMessage ?: "") + " "
                    )

                } else {
                    exception.printStackTrace()

                }
                // The same toast is shown for every refresh error, HTTP or not, after the details
                // are logged.
                UtilMethods.showToast(requireContext(),"Server Error. Refresh Failed!!")

            } else if (apiPayload.status === ApiPayload.Status.SUCCESS) {
                // Server values overwrite both the preferences and the visible fields, so any
                // unsaved edit in the name field is replaced.
                val member = apiPayload.data!!
                UserPreferences.setPreference(
                    "username_key",
                    member.memberEmail
                )
                UserPreferences.setPreference(
                    "namefield_key",
                    member.memberName
                )
                nameTextView.text = member.memberName
                nameEditText.setText(member.memberName)
                emailTextView.text = member.memberEmail
                // The tags are stored first because displayMemberPrograms reads them from
                // UserPreferences, not from the member object.
                UserPreferences.replaceMemberTags(member.memberTags)
                displayMemberPrograms()
                UtilMethods.fetchAppSetup()
                UtilMethods.showToast(requireContext(),"Success in refreshing member programs!")
                UtilMethods.hideLoading()


            }
        }
        // deleteLiveData carries the deleteMember result. Between HTTP and other errors only the
        // title differs; the message is always content_delete_error.
        accountViewModel.deleteLiveData.observe(viewLifecycleOwner) { apiPayload: ApiPayload<ResponseBody> ->
            if (apiPayload.status === ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (apiPayload.status === ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                val exception: Throwable = apiPayload.exception!!
                val errorTitle: String
                val errorMessage = getString(R.string.content_delete_error)
                if (exception is HttpException) {
                    exception.printStackTrace()
                    val errorCode = exception.code()
                    val statusMessage: String? = exception.message()
                    UtilMethods.printLogInfo(
                        "AccountFragment", "Delete Account Failed: " + errorCode + "  " +
                                (statusMessage ?: "") + " "
                    )
                    errorTitle =
                        getString(R.string.error_title)

                } else {
                    exception.printStackTrace()
                    errorTitle =
                        getString(R.string.unexpected_error_title)
                }
                requireActivity().displayErrorMessage(errorTitle, errorMessage)
            } else if (apiPayload.status === ApiPayload.Status.SUCCESS) {
                // On success the stored session is logged out and the activity finished. This is
                // the same exit as the logout dialog, but without the associateFCM call.
                UtilMethods.hideLoading()
                UserPreferences.logout()
                requireActivity().finish()
            }
        }

        // Starting values come from preferences, so the screen shows stored data before any
        // refresh. Both password fields get the stored password, so the confirm check passes
        // unless the user edits one of them.
        nameTextView.text = UserPreferences.getPreference("namefield_key")
        emailTextView.text = UserPreferences.getPreference("username_key")
        nameEditText.setText(UserPreferences.getPreference("namefield_key"))
        passwordEditText.setText(UserPreferences.getPreference("password_key"))
        confirmPasswordEditText.setText(UserPreferences.getPreference("password_key"))
        // This call is explicit because the setText calls above run before onStart attaches the
        // TextWatcher.
        updatePasswordStrengthView(passwordEditText.text.toString())
        // An empty stored path makes updatePhotoView show the default profile image.
        photoFilePath = UserPreferences.getPreference("profile_image_key")
        updatePhotoView()
        callToActionText = UserPreferences.getPreference("member_callactiontext_key")
        // Empty text hides the whole call-to-action bar.
        if (callToActionText.isEmpty()) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text = callToActionText
        }
        callToActionUrl = UserPreferences.getPreference("member_callactionurl_key")
        displayMemberPrograms()
    }



    private fun deleteAccount() {
        UtilMethods.showLoading(requireContext())
        // Only the id is sent, using the same stored auth key as the other requests.
        val requestParams: MutableMap<String, String> = LinkedHashMap()
        requestParams["id"] = UserPreferences.getPreference("authkey")
        accountViewModel.deleteMember(requestParams)
    }

    private fun displayMemberPrograms() {
        // The tags are copied to a list before iterating. Blank names are skipped, so tags named
        // "A", " " and "B" produce "* A\n* B\n".
        val memberTags: Iterable<MemberTag> = UserPreferences.memberTags.toMutableList()
        val memberTagsBuilder = StringBuilder()
        for (memberTag in memberTags) {
            if (memberTag.name.trim().isNotEmpty()) {
                memberTagsBuilder.append("* ").append(memberTag.name)
                    .append("\n")
            }
        }
        membershipTextView.setText(memberTagsBuilder.toString())
    }

    private fun showNotificationSettings() {
        try {
            // This opens the app's notification page in system settings. Any exception while
            // starting it, such as no matching activity, is caught and discarded, so the tap then
            // has no effect.
            val intent = Intent()
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun startCamera() {
        val packageManager = requireActivity().packageManager
        val captureImage = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file name is the app_icon string, then the current time in milliseconds, then .jpg.
        // Each capture therefore gets a new file in internal storage instead of overwriting the
        // last one.
        photoFile = File(filesDir, getString(R.string.app_icon) +
                    Calendar.getInstance().timeInMillis + ".jpg")
        // The file sits in this app's private files directory, so it is passed to the camera app
        // as a content URI built with the file_authority string.
        val photoFileUri = FileProvider.getUriForFile(
            requireActivity(), getString(R.string.file_authority),
            photoFile
        )
        photoUri = photoFileUri
        captureImage.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri)
        // From API level TIRAMISU on, the query takes a ResolveInfoFlags object; older levels use
        // the int overload. Both run the same MATCH_DEFAULT_ONLY query.
        val cameraActivities: List<ResolveInfo> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(
                    captureImage,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                packageManager.queryIntentActivities(
                    captureImage,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            }
        // Every activity that can handle the capture intent gets write access to the URI.
        // resultLauncher and onDetach later revoke that access.
        for (cameraActivity in cameraActivities) {
            requireActivity().grantUriPermission(
                cameraActivity.activityInfo.packageName,
                photoUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
        resultLauncher.launch(captureImage)
    }

    private fun updatePasswordStrengthView(password: String) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        val passwordStrengthTextView = requireView().findViewById<TextView>(R.id.password_strength)
        // The method returns early when the strength label is not visible, so the layout decides
        // whether strength is shown at all.
        if (passwordStrengthTextView.visibility != View.VISIBLE) {
            return
        }
        if (TextUtils.isEmpty(password)) {
            passwordStrengthTextView.text = ""
            progressBar.progress = 0
            return
        }
        val strength = PasswordStrength.calculateStrength(password)
        passwordStrengthTextView.text = strength.getText(requireContext())
        passwordStrengthTextView.setTextColor(strength.color)
        val progressDrawable = progressBar.progressDrawable
        progressDrawable.setColorFilter(strength.color)
        // Progress is chosen from the label text: Weak gives 25, Medium 50, Strong 75, and any
        // other label 100. For example, a password rated Medium fills half the bar.
        val progress = if (strength.getText(requireContext()) == "Weak") {
            25
        } else if (strength.getText(requireContext()) == "Medium") {
            50
        } else if (strength.getText(requireContext()) == "Strong") {
            75
        } else {
            100
        }
        progressBar.progress = progress
    }

    private fun updatePhotoView() {
        if (photoFilePath.isNotEmpty()) {
            // getScaledBitmap loads a scaled bitmap from the saved path for display in the profile
            // image.
            val bitmap = getScaledBitmap(photoFilePath, requireActivity())
            profileImageView.setImageBitmap(bitmap)
        } else {
            profileImageView.setImageResource(R.drawable.default_profile)
        }
    }

    companion object {
        /**
         * This is a plain factory with no arguments, since the fragment reads all its starting
         * state from UserPreferences.
         */
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
