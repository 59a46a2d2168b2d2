/*
 * Hosts the token validation step for registering a wireless service. onCreate reads the
 * subscription and checks whether it is validated by SIM. That one check chooses between broadband
 * and mobile registration for the TokenValidationFragment and is also sent with the analytics
 * event. WirelessServiceValidationListener receives the fragment's outcome.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.controller.register.TokenValidationFragment
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.types.ValidationType
import com.raldelix.miclaro.utilities.ActivityConstants
import java.util.HashMap

class WirelessServiceRegistrationActivity : BaseActivity() {

    private var subscriptionToRegister: Subscriptions? = null

    /**
     * True only when a subscription was passed and its validationType equals ValidationType.SIM.
     * It selects the fragment action and is logged with the registration event.
     */
    private var mIsSubscriptionToRegisterBroadbandLike: Boolean = false

    override fun getServiceNumber2(): String = subscriptionToRegister!!.serviceNumber

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun onBackButtonClicked2() {
        // Goes back without setting a result, so the caller gets the activity's default result,
        // RESULT_CANCELED.
        onBackPressed()
    }

    override fun getActionIcon(): Drawable? = null

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@WirelessServiceRegistrationActivity.enableEdgeToEdge()
        setContentView(R.layout.wireless_service_registration_layout)
        if (intent.getExtras() != null)
            subscriptionToRegister = intent.getExtras()!!.getSerializable("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?

        mIsSubscriptionToRegisterBroadbandLike = subscriptionToRegister != null && ValidationType.SIM.equals(subscriptionToRegister!!.validationType)

        initToolbar()

        val fragmentConfiguration = Bundle()
        fragmentConfiguration.putSerializable("FRAGMENT_ACTION_EXTRA", if (mIsSubscriptionToRegisterBroadbandLike)
            TokenValidationFragment.TokenValidationFragmentAction.REGISTER_BROADBAND_SUBSCRIPTION
        else
            TokenValidationFragment.TokenValidationFragmentAction.REGISTER_MOBILE_SUBSCRIPTION
        )
        fragmentConfiguration.putSerializable(ActivityConstants.Extras.SERVICE.toString(), subscriptionToRegister)
        // Requires the subscription: the !! throws when the EXTRA_SERVICE extra was missing, even
        // though the flag above allows null.
        fragmentConfiguration.putString(ActivityConstants.Extras.VALIDATION_CATEGORY_DESCRIPTION.toString(), subscriptionToRegister!!.serviceCategoryDescription)
        val validationFragment: TokenValidationFragment = TokenValidationFragment()
        validationFragment.setArguments(fragmentConfiguration)
        validationFragment.setOnTokenValidationListener(WirelessServiceValidationListener(this@WirelessServiceRegistrationActivity))
        replaceFragment(R.id.fragment_container, validationFragment, false)

        val eventName: String = getString(R.string.register_service_wireless_service_validation_event_name)
        trackRegistrationEvent(eventName)
    }

    fun trackRegistrationEvent(eventName: String) {
        // Logged only when a process id was passed. The broadband flag is sent beside it as the
        // string "true" or "false".
        val uniqueProcessId: String? = intent.getStringExtra("com.raldelix.miclaro.SERVICE_REGISTRATION_PROCESS_UNIQUE_ID")
        uniqueProcessId?.let {
            val eventParams: HashMap<String?, String?> = HashMap()
            eventParams[getString(R.string.register_service_process_unique_id_event_param)] = uniqueProcessId
            eventParams[getString(R.string.register_service_process_wireless_service_is_broadband_event_param)] = mIsSubscriptionToRegisterBroadbandLike.toString()
            AnalyticsLogger.logEvent(this@WirelessServiceRegistrationActivity, AnalyticsManager.AnalyticsTool.ALL, eventName, eventParams)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
