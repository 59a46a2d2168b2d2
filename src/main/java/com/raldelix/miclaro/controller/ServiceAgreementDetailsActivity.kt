/*
 * Hosts the service agreement details screen: it reads the subscription from the intent and passes
 * it, along with the plan description, to a details fragment placed in the fragment container. It
 * also logs an analytics event that carries the subscription's validation type. The toolbar type
 * and header text live in fields that the toolbar getters return. onText and setToolbarType each
 * change one of these fields and then call initToolbar() again, so both lateinit fields must
 * already be set, which onCreate does. Back presses pop the fragment back stack first, and the
 * activity closes with a slide-down transition only once that stack is empty.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.fragments.changeofplan.ToolbarHost
import com.raldelix.miclaro.fragments.details.ServiceAgreementDetailsFragment
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.ui.utils.SecuredDeviceHelper
import com.raldelix.miclaro.utilities.StringCallback
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServiceAgreementDetailsActivity : ServiceAgreementDetailsBaseActivity(), StringCallback, ToolbarHost {

    /**
     * Set to NAVIGATION in onCreate. A hosted fragment can switch it later through setToolbarType.
     */
    private lateinit var toolbarType: ToolbarType
    private var subscription: Subscriptions? = null
    /**
     * Holds the toolbar title. It defaults to the plan detail string and is replaced whenever
     * onText delivers a new header.
     */
    private lateinit var headerText: String

    /**
     * Closes the screen while the previous one stays visible and this one slides out to the
     * bottom.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable?
        = null
    override fun getActionIcon(): Drawable?
        = null

    override fun getServiceNumber2(): String
        = headerText

    override fun getToolbarType(): ToolbarType {
        return toolbarType
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {

    }

    /**
     * Entry point of StringCallback. It stores the text and redraws the toolbar right away so that
     * the new header shows at once.
     */
    override fun onText(headerText: String) {
        this.headerText = headerText
        initToolbar()
    }

    /**
     * super pops the top fragment first. When the count after that pop is zero, nothing is left to
     * show, so the activity closes with its exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        if (supportFragmentManager.backStackEntryCount == 0) {
            onDialogConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.service_agreement_details_activity_layout)

        // Both lateinit toolbar fields are set here, before initToolbar(), because the toolbar
        // getters read them.
        toolbarType = ToolbarType.NAVIGATION
        subscription =
            intent.getSerializableExtra("com.raldelix.miclaro.EXTRA_SERVICE") as Subscriptions?
        headerText = getString(R.string.plan_detail)

        initToolbar()

        val serviceAgreementDetailsFragment = ServiceAgreementDetailsFragment()

        val arguments = Bundle()
        // The fragment receives the subscription and plan description under the same keys the
        // activity received them with.
        arguments.putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", subscription)
        arguments.putString(
            "com.raldelix.miclaro.PLAN_DESCRIPTION",
            intent.getStringExtra("com.raldelix.miclaro.PLAN_DESCRIPTION")
        )
        serviceAgreementDetailsFragment.setArguments(arguments)
        replaceFragment(
            R.id.fragment_container,
            serviceAgreementDetailsFragment,
            true
        )

        // The analytics parameter name comes from a string resource, and its value is the
        // subscription's validation type as text.
        val map = HashMap<String, String>()
        map[getString(R.string.service_validation_type_event_param)] =
            subscription!!.validationType.toString()

        AnalyticsLogger.logEvent2(
            this,
            AnalyticsTool.ALL,
            getString(R.string.service_agreement_event_name),
            map
        )

        SecuredDeviceHelper.checkSecuredDevice(this, supportFragmentManager)
    }

    override fun setToolbarType(toolbarType: ToolbarType) {
        this.toolbarType = toolbarType
        initToolbar()
    }
}
