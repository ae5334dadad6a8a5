/*
 * Lets a user request a password reset by email, and reports the result. Views are bound in
 * onCreateView, the submit listener is attached in onStart, and the LiveData observer in
 * onViewCreated. A valid address is sent through ForgotViewModel. The observer's result then
 * restores the submit button. On success, a dialog returns to the login screen with the fragment's
 * own arguments. On error, a message is shown.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.data.ApiPayload
import com.zalnolia.tissuetalk.ui.activities.BaseActivity
import com.zalnolia.tissuetalk.ui.activities.RegisterActivity
import com.zalnolia.tissuetalk.ui.drawer.Drawer
import com.zalnolia.tissuetalk.utilities.AlertDialogHelper
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.displayErrorMessage
import com.zalnolia.tissuetalk.utilities.isValidEmail
import com.zalnolia.tissuetalk.utilities.validate
import com.zalnolia.tissuetalk.viewmodels.ForgotViewModel
import retrofit2.HttpException

class ForgotPasswordFragment : Fragment() {

    /**
     * Lazily created on first use and scoped to this fragment, so the click listener and the
     * observer share one view model and one LiveData.
     */
    private val forgotViewModel by lazy { ViewModelProvider(this)[ForgotViewModel::class.java] }

    private lateinit var emailEditText: EditText
    private lateinit var submitButton: Button
    private lateinit var progressLoading: View


    companion object {
        /**
         * The bundle is later passed to showLogin on success; a fragment built without arguments
         * makes requireArguments throw there.
         */
        fun newInstance(bundle: Bundle): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_login_forgot, container, false)

        // email
        emailEditText = view.findViewById(R.id.emailET)

        submitButton = view.findViewById(R.id.submitBtn);

        // loading progress bar
        progressLoading = view.findViewById(R.id.progress_send);

        return view;
    }

    override fun onStart() {
        super.onStart()

        //Password reset
        submitButton.setOnClickListener {


            // The request goes out only if the field has no error after this check.
            emailEditText.validate(getString(R.string.registration_email_validation_error)) { s -> s.isValidEmail() }

            if (emailEditText.error == null) {
                //If valid , start progress bar and hide button
                progressLoading.visibility = View.VISIBLE
                // Hiding the button blocks repeat submissions while the request runs; the observer
                // shows it again on success or error.
                submitButton.visibility = View.GONE
                forgotViewModel.resetPassword(mapOf("email" to emailEditText.text.toString()))
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the host to be a BaseActivity with a non-null drawer; otherwise the cast or the
        // !! throws.
        val drawer: Drawer = (activity as BaseActivity).drawer!!
        drawer.showBackButton(true)

        (activity as BaseActivity).supportActionBar?.title = getString(R.string.actionbar_forgot_password_text)

        val forgotLiveData = forgotViewModel.forgotLiveData
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and no recreated
        // view gets a second observer.
        forgotLiveData.observe(viewLifecycleOwner) { dataPayload ->

            //Handle payload states
             if (dataPayload.status === ApiPayload.Status.SUCCESS) {
                UtilMethods.hideLoading()
                progressLoading.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
                UtilMethods.printLogInfo("ForgotPasswordFragment", "Email found")
                    AlertDialogHelper(requireContext(),
                        getString(R.string.forgot_successful_title),
                      getString(R.string.forgot_successful_msg)
                ).apply {

                    // Tapping Ok requires the host to be a RegisterActivity, since the cast fails
                    // otherwise.
                    positiveButton("Ok") {
                        (activity as RegisterActivity ).showLogin(requireArguments())
                    }

                }.create().show()

            } else if (dataPayload.status === ApiPayload.Status.LOADING) println("Data is loading...") else if (dataPayload.status === ApiPayload.Status.ERROR) {

                 progressLoading.visibility = View.GONE
                 submitButton.visibility = View.VISIBLE

                 // The smart cast exposes the HTTP status code and message, which are only logged;
                 // the user sees the same content text as in other failures, under a different
                 // title.
                 if (dataPayload.exception is HttpException) {
                     val exception = dataPayload.exception

                     exception.printStackTrace()

                     val code = exception.code()
                     val errorMessage = exception.message() ?: ""

                     UtilMethods.printLogInfo("ForgotPasswordFragment", "Forgot Password Failed: $code  $errorMessage ")
                     requireActivity().displayErrorMessage(
                         getString(R.string.error_title),
                         getString(R.string.content_get_error)
                     )



                 } else {
                     // For non-HTTP errors an exception is expected to be set; a null here would
                     // throw.
                     dataPayload.exception!!.printStackTrace()
                     requireActivity().displayErrorMessage(
                         getString(R.string.unexpected_error_title),
                         getString(R.string.content_get_error)
                     )

                 }
            }
        }




    }



}
