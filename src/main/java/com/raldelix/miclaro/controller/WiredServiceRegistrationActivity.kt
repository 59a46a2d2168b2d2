/*
 * Hosts the validation step for registering a wired service. onCreate reads the subscription from
 * the extras and passes it, with the SERVICE_REGISTRATION action, to a
 * WiredServiceValidationFragment. It sets WiredServiceRegistrationCallback as the fragment's
 * listener and logs the step. The caller learns the outcome from the result code:
 * onDialogConfirmed finishes with RESULT_OK, while the toolbar back button sets DEFAULT_VALUE
 * before going back.
 */
package com.raldelix.miclaro.controller

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.controller.register.WiredServiceValidationFragment
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants
import java.util.HashMap

class WiredServiceRegistrationActivity : BaseActivity() {

    /**
     * Stays null when the intent has no extras, and getServiceNumber2 throws while it is null.
     */
    private var subscriptionToRegister: Subscriptions? = null

    override fun getServiceNumber2(): String = subscriptionToRegister!!.serviceNumber

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun onBackButtonClicked2() {
        // DEFAULT_VALUE is 0, the same value as Activity.RESULT_CANCELED.
        setResult(DEFAULT_VALUE)
        onBackPressed()
    }

    override fun getActionIcon(): Drawable? = null

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onDialogConfirmed() {
        // The result is set before finish so that the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@WiredServiceRegistrationActivity.enableEdgeToEdge()
        setContentView(R.layout.wired_service_registration_layout)
        if (intent.getExtras() != null)
            subscriptionToRegister = intent.getExtras()!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?

        initToolbar()

        // The arguments carry the registration mode and the subscription to the fragment. The
        // subscription is null when the activity got no extras.
        val fragmentConfiguration = Bundle()
        fragmentConfiguration.putSerializable("FRAGMENT_ACTION_EXTRA", WiredServiceValidationFragment.ActionType.SERVICE_REGISTRATION)
        fragmentConfiguration.putSerializable(ActivityConstants.Extras.SERVICE.toString(), subscriptionToRegister)
        val callback = WiredServiceRegistrationCallback(this@WiredServiceRegistrationActivity)
        val validationFragment = WiredServiceValidationFragment()
        validationFragment.setArguments(fragmentConfiguration)
        validationFragment.setOnValidateWiredServiceListener(callback)
        replaceFragment(R.id.fragment_container, validationFragment, false)

        val eventName: String = getString(R.string.register_service_wired_service_validation_event_name)
        trackRegistrationEvent(eventName)
    }

    fun trackRegistrationEvent(eventName: String) {
        // The event is logged only when the caller passed a process id, which becomes its only
        // parameter. Without that id nothing is logged.
        val uniqueProcessId: String? = intent.getStringExtra("com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID")
        uniqueProcessId?.let {
            val eventParams: HashMap<String?, String?> = HashMap()
            eventParams[getString(R.string.register_service_process_unique_id_event_param)] = uniqueProcessId
            AnalyticsLogger.logEvent(this@WiredServiceRegistrationActivity, AnalyticsManager.AnalyticsTool.ALL, eventName, eventParams)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
