/*
 * Runs the email and password login screen. A tap on the login button validates both fields and
 * asks LoginViewModel for a login. The login observer saves the access and refresh tokens, then
 * requests the member record. The member observer stores member preferences, logs an analytics
 * event, associates FCM and shows a success dialog. The progress view and login button swap
 * visibility while either request is pending, and the member fetch is started only from the login
 * success branch.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload.Status
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods.associateFCM
import com.zalnolia.tissuetalk.utilities.UtilMethods.printLogInfo
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.isValidEmail
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.LoginViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import retrofit2.HttpException
import java.net.HttpURLConnection

class LoginFragment : Fragment() {
    /**
     * These views are bound in onCreateView, and the listeners set in onStart and the observers in
     * onViewCreated use them, so none of that code may run before the layout is inflated.
     */
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var loginButton: Button
    private lateinit var progressLoading: View
    private lateinit var forgotView: View

    companion object {
        /**
         * The bundle becomes the fragment's arguments. requireArguments() is read later by the
         * forgot link and the success dialog, so a LoginFragment built without this factory throws
         * there.
         */
        fun newInstance(intentBundle: Bundle) = LoginFragment().apply {
            arguments = intentBundle
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this). It is first created when
     * onViewCreated attaches the observers.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        emailEditText = view.findViewById(R.id.emailET)
        passwordEditText = view.findViewById(R.id.passwordET)
        loginButton = view.findViewById(R.id.login)
        progressLoading = view.findViewById(R.id.progress_send)
        forgotView = view.findViewById(R.id.forgot)
        return view
    }

    /**
     * Hides the soft keyboard each time the fragment pauses, so it does not stay open over the
     * next screen.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().hideKeyboard()
    }

    /**
     * setOnClickListener replaces any earlier listener, so setting the listeners on every start
     * does not stack them.
     */
    override fun onStart() {
        super.onStart()

        loginButton.setOnClickListener {
            // Both validations run before the check below, so one tap can flag a bad email and an
            // empty password together.
            emailEditText.validate(getString(R.string.registration_email_validation_error)) {
                it.isValidEmail()
            }
            passwordEditText.validate(getString(R.string.registration_password_validation_error)) {
                it.isNotEmpty()
            }

            if (emailEditText.error == null && passwordEditText.error == null) {
                progressLoading.visibility = View.VISIBLE
                loginButton.visibility = View.GONE
                loginViewModel.fetchLogin(
                    mapOf(
                        "email" to emailEditText.text.toString().trim(),
                        "password" to passwordEditText.text.toString()
                    )
                )
            }
        }

        // Requires the host to be a RegisterActivity. The fragment's own arguments are passed on
        // to the forgot screen.
        forgotView.setOnClickListener {
            (activity as RegisterActivity).showForgot(requireArguments())
        }

    }

    /**
     * Requires the host to be a BaseActivity whose drawer is non-null, or the !! throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // update actionbar
        (activity as BaseActivity).drawer!!.showBackButton(true)
        (activity as BaseActivity).supportActionBar?.setTitle(getString(R.string.actionbar_member_login_text))

        // Handles the first of the two requests. Success here does not finish the login; it chains
        // into the member fetch.
        loginViewModel.loginLiveData.observe(viewLifecycleOwner) { payload ->
            when (payload.status) {
                Status.LOADING -> {
                    println("Data is loading...")
                }
                Status.ERROR -> {

                    // The button comes back before the error is examined, so the user can retry
                    // whatever the failure was.
                    progressLoading.visibility = View.GONE
                    loginButton.visibility = View.VISIBLE

                    // Non-HTTP failures get status 0 and fall into the generic branch. For
                    // example, 400 opens the wrong-credentials dialog, 500 gets error_title, and
                    // 404 or a network exception gets unexpected_error_title.
                    val statusCode: Int
                    if (payload.exception is HttpException) {
                        payload.exception!!.printStackTrace()
                        statusCode = payload.exception.code()
                        val message = payload.exception.message() ?: ""
                        printLogInfo("LoginFragment", "Login Process Failed: $statusCode  $message ")
                    } else {
                        // Assumes an ERROR payload always carries an exception; a null one throws
                        // here.
                        payload.exception!!.printStackTrace()
                        statusCode = 0
                    }
                    when (statusCode) {
                        // Incorrect email / Password
                        HttpURLConnection.HTTP_BAD_REQUEST -> {
                            printLogInfo("LoginFragment", "Login Failed: email/password incorrect")
                            requireContext().run {
                                AlertDialogHelper(
                                    context = this,
                                    titleText = getString(R.string.login_unsuccessful_title),
                                    messageText = this.getString(R.string.login_unsuccessful_msg)
                                ).apply {
                                    // The Ok handler is empty, so the dialog only closes and the
                                    // fields keep their values.
                                    positiveButton("Ok") { /* empty */ }

                                }.create().show()
                            }
                        }
                        // Something went wrong - going to default error message
                        else -> {
                            requireActivity().run {
                                displayErrorMessage(
                                    title = when (statusCode) {
                                        HttpURLConnection.HTTP_INTERNAL_ERROR -> getString(R.string.error_title)
                                        else -> getString(R.string.unexpected_error_title)
                                    },
                                    message = getString(R.string.content_get_error)
                                )
                            }
                        }
                    }
                }
                // Both tokens are saved before fetchMember is called with an empty map. The
                // progress view stays visible, since only the member observer hides it on success.
                Status.SUCCESS -> {
                    payload.data!!.run {
                        UserPreferences.saveAccessToken(this.id_token)
                        UserPreferences.saveRefreshToken(this.refresh_token)

                        loginViewModel.fetchMember(mutableMapOf())
                    }
                }
            }
        }

        // Handles the second request, which only starts after a successful login.
        loginViewModel.memberLiveData.observe(viewLifecycleOwner) { payload ->
            when (payload.status) {
                Status.LOADING -> {
                    println("Data is loading...")
                }
                Status.ERROR -> {
                    // Every member fetch failure calls UserPreferences.logout before restoring the
                    // button, even though tokens were saved in the login success branch.
                    UserPreferences.logout()
                    progressLoading.visibility = View.GONE
                    loginButton.visibility = View.VISIBLE

                    when (payload.exception) {
                        // Server error
                        is HttpException -> {
                            payload.exception.run {
                                this.printStackTrace()
                                val statusCode = this.code()
                                val message = this.message() ?: ""
                                printLogInfo("LoginFragment", "Member GET Failed: $statusCode  $message ")

                                // Here 401 means bad credentials, whereas the login observer uses
                                // 400 for that dialog.
                                if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    printLogInfo("LoginFragment", "Login Failed: email/password incorrect")
                                    requireContext().run {
                                        AlertDialogHelper(
                                            context = this,
                                            titleText = getString(R.string.login_unsuccessful_title),
                                            messageText = this.getString(R.string.login_unsuccessful_msg)
                                        ).apply {
                                            positiveButton("Ok") { /* empty */ }
                                        }.create().show()
                                    }
                                } else {
                                    // Both arms of this when pick error_title, so any HTTP status
                                    // other than 401, such as 403 or 500, shows the same title.
                                    requireActivity().displayErrorMessage(
                                        title = when (statusCode) {
                                            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                                                getString(R.string.error_title)
                                            }

                                            else -> {
                                                getString(R.string.error_title)
                                            }
                                        },
                                        message = getString(R.string.content_get_error)
                                    )
                                }

                            }
                        }

                        // Error in first place - application / processing error
                        else -> {
                            // Non-HTTP failures, or a null exception (which throws on !!), land
                            // here with unexpected_error_title.
                            payload.exception!!.printStackTrace()

                            requireActivity().displayErrorMessage(
                                title = getString(R.string.unexpected_error_title),
                                message = getString(R.string.content_get_error)
                            )
                        }
                    }
                }
                Status.SUCCESS -> {
                    payload.data!!.run {

                        // SUCCESS - Create Preferences
                        val member = this

                        // The stored username is the text field's current content, untrimmed, not
                        // the trimmed email that was sent for login.
                        UserPreferences.run {
                            setPreference("authkey", member.token)
                            setPreference("namefield_key", member.memberName)
                            setPreference("username_key", emailEditText.text.toString())

                            replaceMemberTags(member.memberTags)
                        }

                        // Requires a BaseActivity host, which exposes the FirebaseAnalytics
                        // instance.
                        val firebaseAnalytics = (requireActivity() as BaseActivity).run { this.firebaseAnalytics }

                        // Logs the standard LOGIN event with method "android" and the entered
                        // email as user_name.
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, Bundle().apply {
                            putString(FirebaseAnalytics.Param.METHOD, "android")
                            putString("user_name", emailEditText.text.toString())
                        })

                        // Hides the progress view before the dialog opens, so the screen is usable
                        // if the dialog is dismissed.
                        progressLoading.visibility = View.GONE
                        loginButton.visibility = View.VISIBLE

                        // associate FCM Token
                        associateFCM(true)

                        // The track key is checked first, so a bundle holding both
                        // "intent_item_track" and "intent_actionlist" gets the track message. A
                        // bundle with neither gets the plain success message.
                        val resourceId = if (requireArguments().containsKey("intent_item_track")) {
                            R.string.login_successful_track_msg
                        } else if (requireArguments().containsKey("intent_actionlist")) {
                            R.string.login_successful_actionlist_msg
                        } else {
                            R.string.login_successful_msg
                        }

                        val displayMessage = getString(resourceId)

                        requireContext().run {
                            AlertDialogHelper(
                                context = this,
                                titleText = getString(R.string.login_successful_title),
                                messageText = displayMessage
                            ).apply {
                                // With neither key present, Ok starts MainActivity with CLEAR_TOP
                                // and NEW_TASK. In every case it then finishes the host activity,
                                // which from the tracker or action list flows simply returns to
                                // the caller.
                                positiveButton("Ok") {
                                    // Check that we are not coming from just tracker or actionlist
                                    if (!requireArguments().containsKey("intent_item_track") && !requireArguments().containsKey(
                                            "intent_actionlist"
                                        )
                                    ) {
                                        // on successful login, go back to main screen
                                        val intent =
                                            MainActivity.newIntent(requireActivity()).addFlags(
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                            )

                                        // Qualified with this@LoginFragment because inside apply
                                        // the receiver is the AlertDialogHelper.
                                        this@LoginFragment.startActivity(intent)
                                    }
                                    // Finish the current activity
                                    requireActivity().finish()
                                }
                            }.create().show()
                        }
                    }
                }
            }
        }

    }

}
