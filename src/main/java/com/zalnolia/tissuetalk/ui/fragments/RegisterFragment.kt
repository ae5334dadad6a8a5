/*
 * Runs the account registration screen. On submit it checks the name, email, password and
 * confirmation fields, then calls RegisterViewModel.addMember. When registerLiveData reports
 * success it stores the id, name and email, logs a sign-up event, and calls fetchLogin with the
 * same credentials. When loginLiveData reports success it saves the tokens and shows a closing
 * dialog. The view fields are bound in onCreateView, the observers are attached in onViewCreated,
 * and the click and text listeners are set in onStart, so the fields are already bound by the time
 * any of them run.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.data.TokenResponse
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.BrowserActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.PasswordStrength
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.isValidEmail
import com.zalnolia.tissuetalk.utilities.isValidPasswordFormat
import com.zalnolia.tissuetalk.utilities.setColorFilter
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.RegisterViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException

/**
 * Argument key read once in onCreate. When true, onViewCreated forwards the arguments to the
 * host's login screen.
 */
private const val ARG_LOGIN = "intent_login"

@Suppress("DEPRECATION")
class RegisterFragment : Fragment() {

    /**
     * Cleared right after the first redirect, so a later onViewCreated on this same instance keeps
     * the registration screen.
     */
    private var isLogin: Boolean = false
    /**
     * Like the other lateinit views below, this is only usable after onCreateView has bound it.
     */
    lateinit var passwordEditText: EditText
    private lateinit var nameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var confirmPasswordEditText: EditText
    private lateinit var submitBtn: Button
    private lateinit var descrTextView: TextView
    private lateinit var loginView: View
    private lateinit var actionBarView: View
    private lateinit var actionBarTextView: TextView

    /**
     * Kept as a single instance so onStart can remove it and add it again without stacking copies
     * on the field.
     */
    private val passwordWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updatePasswordStrengthView(s.toString())
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Scoped to this fragment. The same instance both sends the requests and exposes
     * registerLiveData and loginLiveData to the observers in onViewCreated.
     */
    private val registerViewModel: RegisterViewModel by lazy {
        ViewModelProvider(this)[RegisterViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no bundle was set, so the fragment should be created
        // through newInstance.
        isLogin = requireArguments().getBoolean(ARG_LOGIN, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_registration, container, false)

        nameEditText = view.findViewById(R.id.nameET)
        emailEditText = view.findViewById(R.id.emailET)
        passwordEditText = view.findViewById(R.id.passwordET)
        confirmPasswordEditText = view.findViewById(R.id.confirm_passwordET)
        descrTextView = view.findViewById(R.id.descr)
        submitBtn = view.findViewById(R.id.submitBtn)
        loginView = view.findViewById(R.id.login)
        actionBarView = view.findViewById(R.id.callActionBar)
        actionBarTextView = view.findViewById(R.id.callActionBarText)

        return view
    }

    override fun onStart() {
        super.onStart()

        // onStart runs every time the fragment becomes visible. Removing first keeps exactly one
        // watcher, so the strength view is not updated twice per keystroke.
        passwordEditText.removeTextChangedListener(passwordWatcher)
        passwordEditText.addTextChangedListener(passwordWatcher)

        // Casts the host to RegisterActivity and passes the same arguments, so keys such as
        // intent_item_track reach the login screen too.
        loginView.setOnClickListener {
            (activity as RegisterActivity).showLogin(requireArguments())
        }

        // All four validate calls run unconditionally rather than stopping at the first failure.
        // The request below is sent only when none of the four fields is left with an error.
        submitBtn.setOnClickListener {
            nameEditText.validate(getString(R.string.registration_name_validation_error)) { name ->
                name.isNotEmpty()
            }
            emailEditText.validate(getString(R.string.registration_email_validation_error)) { email ->
                email.isValidEmail()
            }
            passwordEditText.validate(getString(R.string.registration_password_validation_error)) { password ->
                password.isValidPasswordFormat()
            }
            // Exact string match against the password field's current text.
            confirmPasswordEditText.validate(getString(R.string.registration_confirm_password_validation_error)) {
                it == passwordEditText.text.toString()
            }

            // Informational only: this dialog is shown alongside the field errors. The error check
            // below is what decides whether the request is sent.
            if (!passwordEditText.text.toString().isValidPasswordFormat()) {
                val context: Context = requireContext()
                val title = context.getString(R.string.account_password)
                val msg = context.getString(R.string.registration_password_instructions)

                AlertDialogHelper(context, title, msg)
                    .apply { positiveButton("OK") {} }.create().show()
            }

            if (nameEditText.error == null && emailEditText.error == null && passwordEditText.error == null && confirmPasswordEditText.error == null) {
                // hideKeyboard
                requireActivity().hideKeyboard()
                // The loading indicator stays up through both registration and the automatic
                // login. Only the error branches and the login success branch hide it.
                UtilMethods.showLoading(requireContext())
                // Keys name, email and password form the registration payload handed to addMember.
                val data: MutableMap<String, String> = mutableMapOf()
                data["name"] = nameEditText.text.toString()
                data["email"] = emailEditText.text.toString()
                data["password"] = passwordEditText.text.toString()
                registerViewModel.addMember(data)
            }
        }

        // The browser opens only when both the call-to-action URL and its text preferences are
        // non-empty. TextUtils.isEmpty also treats null as empty.
        actionBarView.setOnClickListener {
            if (!TextUtils.isEmpty(UserPreferences.getPreference("account_callactionurl_key"))) {
                if (!TextUtils.isEmpty(UserPreferences.getPreference("account_callactiontext_key"))) {
                    startActivity(
                        BrowserActivity.Companion.newIntent(
                            requireContext(),
                            Uri.parse(UserPreferences.getPreference("account_callactionurl_key"))
                        )
                    )
                }
            }
        }
    }

    /**
     * Looks up the progress bar and label on each call and derives both the label text and the bar
     * colour from PasswordStrength.calculateStrength.
     */
    private fun updatePasswordStrengthView(password: String) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        val strengthView = requireView().findViewById<TextView>(R.id.password_strength)

        // A hidden strength label means the indicator is left untouched.
        if (strengthView.visibility != View.VISIBLE)
            return

        // Clearing the field resets the label to blank and the bar to 0 rather than scoring an
        // empty password.
        if (TextUtils.isEmpty(password)) {
            strengthView.text = ""
            progressBar.progress = 0
            return
        }

        val strength = PasswordStrength.calculateStrength(password)
        strengthView.text = strength.getText(requireContext())
        strengthView.setTextColor(strength.color)

        val progressDrawable = progressBar.progressDrawable
        progressDrawable.setColorFilter(strength.color)
        // The fill level is chosen from the displayed text. For example, "Medium" gives 50, while
        // any text other than Weak, Medium or Strong gives 100.
        progressBar.progress = when (strength.getText(requireContext())) {
            "Weak" -> 25
            "Medium" -> 50
            "Strong" -> 75
            else -> 100
        }
    }

    /**
     * drawer!! throws if the host BaseActivity has no drawer. The observers use
     * viewLifecycleOwner, so they detach when this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_account_registration_text))

        updateUI()

        if (isLogin) {
            // Cleared before the redirect so the switch to login happens only once for this
            // instance.
            isLogin = false
            (activity as RegisterActivity).showLogin(requireArguments())
        }

        // Handles the registration request. LOADING only prints, ERROR maps an HTTP status to a
        // dialog, and SUCCESS chains into the login request.
        registerViewModel.registerLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (result.status == ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                // Stays 0 for non-HTTP failures, which then fall through to the unexpected-error
                // dialog in the else branch.
                var code = 0
                if (result.exception is HttpException) {
                    val exception: HttpException = result.exception
                    exception.printStackTrace()
                    code = exception.code()
                    UtilMethods.printLogInfo(
                        "RegisterFragment",
                        "Register Process Failed: $code  ${result.exception.message() ?: ""} "
                    )
                } else
                    result.exception!!.printStackTrace()

                // 400 means missing fields, 409 means the email is taken, and 500 is a server
                // error. Any other code, including 0, shows the generic registration failure.
                when (code) {
                    400 -> {
                        // bad request
                        UtilMethods.printLogInfo("RegisterFragment", "Register Failed: missing parameters")
                        AlertDialogHelper(
                            requireContext(),
                            getString(R.string.registration_unsuccessful_title),
                            getString(R.string.registration_missing_fields),
                        ).apply { positiveButton(
                            text = "Ok"
                        ) {

                        } }
                            .create().show()
                    }
                    409 -> {
                        // Conflict: Email already exists
                        UtilMethods.printLogInfo("RegisterFragment", "Register Failed: email address already in use")
                        AlertDialogHelper(
                            requireContext(),
                            getString(R.string.registration_unique_email_title),
                            getString(R.string.registration_unique_email_msg),
                        ).apply { positiveButton(
                            text = "Ok"
                        ) {

                        } }
                            .create().show()
                    }
                    500 -> {
                        // Server error
                        UtilMethods.printLogInfo("RegisterFragment", "Register Failed: server error")
                        AlertDialogHelper(
                            requireContext(),
                            getString(R.string.registration_unsuccessful_title),
                            getString(R.string.error_title),
                        ).apply { positiveButton(
                            text = "Ok"
                        ) {

                        } }
                            .create().show()
                    }
                    else -> {
                        AlertDialogHelper(
                            requireContext(),
                            getString(R.string.unexpected_error_title),
                            getString(R.string.registration_unsuccessful_msg),
                        ).apply { positiveButton(
                            text = "Ok"
                        ) {

                        } }
                            .create().show()
                    }
                }
            } else if (result.status == ApiPayload.Status.SUCCESS) {
                // Saves the returned id under authkey, or an empty string when the id is null.
                UserPreferences.setPreference(
                    "authkey",
                    result.data!!.data!!.id ?: ""
                )
                // Name and email are read from the fields at response time, not from the submitted
                // map.
                UserPreferences.setPreference("namefield_key", nameEditText.text.toString())
                UserPreferences.setPreference("username_key", emailEditText.text.toString())

                // Records a SIGN_UP event with the email as user_name, via the host BaseActivity's
                // analytics instance.
                val firebaseAnalytics = (requireActivity() as BaseActivity).firebaseAnalytics
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleOf(
                    "method" to "android",
                    "user_name" to emailEditText.text.toString()
                ))

                // Signs in with the credentials just registered. The result arrives through
                // loginLiveData.
                registerViewModel.fetchLogin(
                    mapOf("email" to emailEditText.text.toString(),
                    "password" to passwordEditText.text.toString())
                )
            }
        })



        // Handles the automatic login. Errors end the session, and success stores the tokens and
        // closes the flow.
        registerViewModel.loginLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result.status == ApiPayload.Status.LOADING) {
                println("Data is loading...")
            } else if (result.status == ApiPayload.Status.ERROR) {
                UtilMethods.hideLoading()
                // clear Preferences
                UserPreferences.logout()

                var code = 0
                if (result.exception is HttpException) {
                    val exception: HttpException = result.exception
                    exception.printStackTrace()
                    code = exception.code()
                    UtilMethods.printLogInfo(
                        "RegisterFragment",
                        "Login Process Failed: $code  ${result.exception.message() ?: ""} "
                    )
                } else
                    result.exception!!.printStackTrace()

                // Only 400 gets the incorrect-credentials dialog. Every other code, including 0
                // for non-HTTP errors, goes to displayErrorMessage.
                when (code) {
                    400 -> {
                        UtilMethods.printLogInfo("RegisterFragment", "Login Failed: email/password incorrect")
                        AlertDialogHelper(
                            requireContext(),
                            getString(R.string.login_unsuccessful_title),
                            getString(R.string.login_unsuccessful_msg),
                        ).apply { positiveButton(
                            text = "Ok"
                        ) {

                        } }
                            .create().show()
                    }
                    else -> {
                        // The title depends on the code. For example, 500 gives error_title, while
                        // 503 or 0 gives unexpected_error_title.
                        requireActivity().displayErrorMessage(if (code == 500)
                                getString(R.string.error_title)
                            else
                                getString(R.string.unexpected_error_title), getString(R.string.content_get_error))
                    }
                }
            } else if (result.status == ApiPayload.Status.SUCCESS) {
                // Login success is the point where the loading indicator started on submit is
                // hidden.
                UtilMethods.hideLoading()
                val tokenResponse: TokenResponse = result.data!!

                // Both tokens are stored before associateFCM(true) runs.
                UserPreferences.saveAccessToken(tokenResponse.id_token)
                UserPreferences.saveRefreshToken(tokenResponse.refresh_token)

                UtilMethods.associateFCM(true)

                // The message depends on the arguments, and intent_item_track is checked first. A
                // bundle holding both keys therefore shows the track message.
                AlertDialogHelper(
                    requireContext(),
                    getString(R.string.registration_successful_title),
                    getString(
                        if (requireArguments().containsKey("intent_item_track"))
                            R.string.login_successful_track_msg
                        else if (requireArguments().containsKey("intent_actionlist"))
                            R.string.login_successful_actionlist_msg
                        else
                            R.string.registration_successful_msg
                        ),
                ).apply { positiveButton(
                    text = "Ok"
                ) {
                    // MainActivity is launched with NEW_TASK and CLEAR_TOP only when neither key
                    // is present. The host activity finishes in every case once OK is pressed.
                    if (!requireArguments().containsKey("intent_item_track") && !requireArguments().containsKey("intent_actionlist")) {
                        startActivity(MainActivity.newIntent(requireActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    }
                    requireActivity().finish()
                } }
                    .create().show()

            }
        })

    }

    /**
     * Fills the description and call-to-action bar from stored preferences. Because the check is
     * callActionText?.isEmpty() == true, only an empty string hides the bar; a null preference
     * leaves it visible with null text.
     */
    private fun updateUI() {
            descrTextView.text =
            UserPreferences.getPreference("account_descr_key")
        val callActionText: String? =
            UserPreferences.getPreference("account_callactiontext_key")
        if (callActionText?.isEmpty() == true) {
            actionBarView.visibility = View.GONE
        } else {
            actionBarView.visibility = View.VISIBLE
            actionBarTextView.text =
                UserPreferences.getPreference("account_callactiontext_key")
        }
    }

    companion object {
        /**
         * The given bundle becomes the fragment's arguments. ARG_LOGIN is optional and defaults to
         * false in onCreate, while intent_item_track and intent_actionlist change the success
         * dialog and navigation.
         */
        fun newInstance(bundle: Bundle): RegisterFragment {
            val registerFragment = RegisterFragment()
            registerFragment.arguments = bundle
            return registerFragment
        }
    }

}
