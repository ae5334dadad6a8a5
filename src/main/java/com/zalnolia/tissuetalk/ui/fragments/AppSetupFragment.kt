/*
 * Lets the user pick a backend server, an optional stack name, actions for the left and right home
 * buttons (with a custom URL option) and a switcher toggle, then restarts the app with those
 * choices. Views are bound in onCreateView; onStart fills the spinners, attaches listeners that
 * write each choice into the global AppType fields straight away, and wires the start button. On
 * click, the form is validated, the choices are saved to UserPreferences and AppType, and startApp
 * runs. startApp resets the session when needed, fetches setup data on a background coroutine and
 * then relaunches MainActivity in a fresh task.
 */
package com.zalnolia.tissuetalk.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.zalnolia.tissuetalk.R
import com.zalnolia.tissuetalk.api.ApiRoutes
import com.zalnolia.tissuetalk.ui.activities.MainActivity
import com.zalnolia.tissuetalk.utilities.AppType
import com.zalnolia.tissuetalk.utilities.Constants
import com.zalnolia.tissuetalk.utilities.UserPreferences
import com.zalnolia.tissuetalk.utilities.UtilMethods
import com.zalnolia.tissuetalk.utilities.hideKeyboard
import com.zalnolia.tissuetalk.utilities.validate
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppSetupFragment : Fragment() {

    companion object {
        fun newInstance() = AppSetupFragment()
    }

    private lateinit var serverSpinner: Spinner
    private lateinit var stackNameET: EditText
    private lateinit var leftSpinner: Spinner
    private lateinit var rightSpinner: Spinner
    private lateinit var startAppBtn: Button
    private lateinit var leftBtnLL: View
    private lateinit var rightBtnLL: View
    private lateinit var leftUrlNameET: EditText
    private lateinit var leftUrlET: EditText
    private lateinit var rightUrlNameET: EditText
    private lateinit var rightUrlET: EditText
    private lateinit var appSwitcherSwitch: SwitchMaterial
    /**
     * Holds the coroutine started by startApp so that onDestroy can cancel it before it navigates.
     */
    private var appSetupJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_appsetup, container, false)

        serverSpinner = view.findViewById(R.id.serverSP)
        stackNameET = view.findViewById(R.id.stacknameET)
        leftSpinner = view.findViewById(R.id.lthomebtnSP)
        rightSpinner = view.findViewById(R.id.rthomebtnSP)
        startAppBtn = view.findViewById(R.id.startappBTN)
        leftBtnLL = view.findViewById(R.id.lturlLL)
        rightBtnLL = view.findViewById(R.id.rturlLL)
        leftUrlNameET = view.findViewById(R.id.lturlnameET)
        leftUrlET = view.findViewById(R.id.lturlET)
        rightUrlNameET = view.findViewById(R.id.rturlnameET)
        rightUrlET = view.findViewById(R.id.rturlET)
        appSwitcherSwitch = view.findViewById(R.id.app_switcher_switch)

        return view
    }

    /**
     * Cancelling the job stops the pending Main block from running on a detached fragment, where
     * requireActivity would throw IllegalStateException.
     */
    override fun onDestroy() {
        appSetupJob?.cancel()
        appSetupJob = null
        super.onDestroy()
    }

    /**
     * Adapters, selections and listeners are rebuilt on every start, so each return to this screen
     * resets the spinners to their defaults. This relies on the views bound in onCreateView.
     */
    override fun onStart() {
        super.onStart()

        //region Initial data UI setup

        //Set values for the SWITCHER switch
        appSwitcherSwitch.isChecked = AppType.ISGOSWITCHERAPP

        //Get SERVERS from ENUM
        val servers = ApiRoutes.Server.values()

        //Set values for the server spinner
        val serverAdapter = ArrayAdapter(requireContext(),  android.R.layout.simple_list_item_1, servers)
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        serverSpinner.adapter = serverAdapter
        // Preselects the second Server constant in declaration order. The listener set below also
        // receives this selection once the spinner lays out.
        serverSpinner.setSelection(1)

        //Set values for the left and right hand home button spinners
        ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.home_btn_array,
            android.R.layout.simple_spinner_item
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            leftSpinner.adapter = adapter
            // Both home-button spinners share one adapter, and each starts on the first entry of
            // home_btn_array.
            leftSpinner.setSelection(0)
            rightSpinner.adapter = adapter
            rightSpinner.setSelection(0)
        }

        //endregion

        //region Spinner Item Select Listeners

        serverSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // The adapter displays each constant's toString(), so this lookup matches on the
                // name only while Server keeps the default enum toString.
                AppType.APPSERVER = servers.find { server -> server.name == parent!!.getItemAtPosition(pos).toString() }!!
                if (parent!!.getItemAtPosition(pos).toString() == "STACK") {
                    stackNameET.visibility = View.VISIBLE
                } else {
                    // Clearing the stack field keeps an old stack name from being saved after
                    // switching away from STACK.
                    stackNameET.setText("")
                    stackNameET.visibility = View.GONE
                }
                //Make the selected items text bold
                TextViewCompat.setTextAppearance(parent.getChildAt(0) as TextView, R.style.TextAppearanceBold_Spinner)
                // Picking MOCK stores a fixed access token immediately, before the start button is
                // pressed.
                if (AppType.APPSERVER.name == "MOCK") UserPreferences.saveAccessToken("1234")
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        leftSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                //Make the selected items text bold
                TextViewCompat.setTextAppearance(parent!!.getChildAt(0) as TextView, R.style.TextAppearanceBold_Spinner)
                // Stores the visible label, which the start click compares against
                // Constants.HOMEBTNS[8]. Index 8 of home_btn_array and of Constants.HOMEBTNS must
                // therefore name the same URL option.
                AppType.LT_HOME_BTN = parent.getItemAtPosition(pos).toString()
                //Make the Left URL layout visible if the URL option has benn selected (always item 8 of the home button spinner list)
                if (pos == 8) {
                    leftBtnLL.visibility = View.VISIBLE
                } else {
                    // Leaving the URL option clears both fields and the stored URL values, so the
                    // start click later copies empty strings for this button.
                    leftUrlNameET.text.clear()
                    leftUrlET.text.clear()
                    AppType.LT_HOME_BTN_URL_NAME = ""
                    AppType.LT_HOME_BTN_URL = ""
                    leftBtnLL.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        rightSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                //Make the selected items text bold
                TextViewCompat.setTextAppearance(parent!!.getChildAt(0) as TextView, R.style.TextAppearanceBold_Spinner)
                // Mirrors the left spinner: the same index 8 URL option, and the same clearing
                // when another option is chosen.
                AppType.RT_HOME_BTN = parent.getItemAtPosition(pos).toString()
                //Make the Right URL layout visible if the URL option has benn selected (always item 8 of the home button spinner list)
                if (pos == 8) {
                    rightBtnLL.visibility = View.VISIBLE
                } else {
                    rightUrlNameET.text.clear()
                    rightUrlET.text.clear()
                    AppType.RT_HOME_BTN_URL_NAME = ""
                    AppType.RT_HOME_BTN_URL = ""
                    rightBtnLL.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        //endregion

        startAppBtn.setOnClickListener {
            requireActivity().hideKeyboard()
            //Validate
            var valid = false
            //Check for values in the stack name field
            stackNameET.validate(getString(R.string.app_setup_stack_name_error)) { s -> s.isNotEmpty() }
            //If 'URL' is selected for the left hand home button check that we have values inserted in the URL fields
            leftUrlNameET.validate(getString(R.string.app_setup_url_name_error)) { s -> s.isNotEmpty() }
            // All five fields are validated even while hidden; the checks below read only the
            // errors of fields whose option is active.
            leftUrlET.validate(getString(R.string.app_setup_url_error)) { s -> s.isNotEmpty() }
            //If 'URL' is selected for the right hand home button check that we have values inserted in the URL fields
            rightUrlNameET.validate(getString(R.string.app_setup_url_name_error)) { s -> s.isNotEmpty() }
            rightUrlET.validate(getString(R.string.app_setup_url_error)) { s -> s.isNotEmpty() }
            // The form is valid only when each button either isn't set to URL or has both URL
            // fields free of errors, and, for STACK, the stack name has no error. For example,
            // left set to URL with an empty URL field leaves valid false when validate flags empty
            // text, so nothing is saved or started.
            if (AppType.LT_HOME_BTN != Constants.HOMEBTNS[8] || (leftUrlNameET.error == null && leftUrlET.error == null)) {
                if (AppType.RT_HOME_BTN != Constants.HOMEBTNS[8] || (rightUrlNameET.error == null && rightUrlET.error == null)) {
                    if (AppType.APPSERVER.name == "STACK") {
                        if (stackNameET.error == null) { valid = true }
                    } else {
                        valid = true
                    }
                }
            }
            if (valid) {
                // The loading indicator stays up until the coroutine in startApp hides it on the
                // main thread.
                UtilMethods.showLoading(requireContext())
                if (AppType.APPSERVER.name == "STACK") {
                    // The stack name is lowercased and trimmed, so " Dev1 " is stored as "dev1".
                    // The STACK SSO and API URLs are then derived from that stored value.
                    UserPreferences.setPreference("stack_name_key", stackNameET.text.toString().lowercase().trim())
                    ApiRoutes.Server.STACK.ssoUrl = ApiRoutes.Server.STACK.getSSOUrlFromStack(UserPreferences.getPreference("stack_name_key"))
                    ApiRoutes.Server.STACK.apiUrl = ApiRoutes.Server.STACK.getAPIUrlFromStack(UserPreferences.getPreference("stack_name_key"))
                } else {
                    // Non-stack servers clear the saved stack name.
                    UserPreferences.setPreference("stack_name_key", "")
                }
                // These fields copy whatever text is present; for buttons not set to URL it is
                // empty because the spinner listeners cleared it.
                AppType.LT_HOME_BTN_URL_NAME = leftUrlNameET.text.toString()
                AppType.LT_HOME_BTN_URL = leftUrlET.text.toString()
                AppType.RT_HOME_BTN_URL_NAME = rightUrlNameET.text.toString()
                AppType.RT_HOME_BTN_URL = rightUrlET.text.toString()
                startApp()
            }
        }
    }

    /*
    * Stores the selected server, fetches any config settings from the API and then
    * restarts the MainActivity with the current extras.
    */
    private fun startApp() {
        // This compares against the server saved by the previous setup, so it must run before the
        // write below. Changing server resets the server data and logs the user out.
        if (AppType.APPSERVER.name !=  UserPreferences.getPreference("server")) {
            UserPreferences.serverChange()
            UserPreferences.logout()
        }
        // The switch_app preference also forces a reset. If it is set and the server also changed,
        // both calls run twice.
        if (UserPreferences.getBooleanPreference("switch_app")) {
            UserPreferences.serverChange()
            UserPreferences.logout()
        }
        // Retries a failed FCM registration from an earlier run, passing whether the associate
        // error flag is set.
        if (UserPreferences.getFCMAssociateError() || UserPreferences.getFCMDeassociateError()) {
            UtilMethods.printLogInfo("AppSetupFragment", "***FCM Previous Associate/Deassociate Error")
            UtilMethods.associateFCM(UserPreferences.getFCMAssociateError())
        }
        UserPreferences.setPreference("server", AppType.APPSERVER.name)
        // The switcher toggle only takes effect here, not when it is flipped.
        AppType.ISGOSWITCHERAPP = appSwitcherSwitch.isChecked
        //Make a call on a background thread to fetch any config data.
        appSetupJob = CoroutineScope(Dispatchers.IO).launch {
            // Setup data is fetched off the main thread, then a fixed 3-second delay runs before
            // navigating.
            UtilMethods.fetchAppSetup()
            delay(TimeUnit.SECONDS.toMillis(3))
            // UI calls and navigation must run on the main thread.
            withContext(Dispatchers.Main) {
                UtilMethods.hideLoading()
                // NEW_TASK with CLEAR_TASK discards the current back stack, so MainActivity starts
                // fresh. The current intent's extras are forwarded, or an empty Bundle when there
                // are none.
                startActivity(MainActivity
                    .newIntent(requireActivity())
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    .putExtras(requireActivity().intent.extras ?: Bundle())
                )
                // Finishing removes this setup activity, so Back cannot return to it.
                requireActivity().finish()
            }
        }
    }
}
