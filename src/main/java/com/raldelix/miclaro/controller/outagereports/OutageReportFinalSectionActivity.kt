/*
 * Hosts the last part of an outage report: a contact number step, then a confirmation step for the
 * built request. showFragment places both in the same container and pushes them on the back stack,
 * and onBackPressed uses the stack depth to choose between popping a step and cancelling the
 * screen. The service, process id and configurations come from lazy providers and are passed on as
 * fragment arguments. A successful request-52 result is passed up with its data, so the launching
 * screen can close as well.
 */
package com.raldelix.miclaro.controller.outagereports

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageRequest
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.fragments.BaseFragment
import com.raldelix.miclaro.fragments.outage.OutageContactNumberFragment
import com.raldelix.miclaro.fragments.outage.OutageReportConfirmationFragment

class OutageReportFinalSectionActivity : BaseActivity(), OutageReportMarker {

    private val binding by lazy(FinalSectionBindingInflater(this))
    private val outageUniqueId by lazy(ProcessUniqueIdProvider(this))
    internal val selectedService by lazy(SubscriptionExtraProvider(this))
    private val outageConfiguration by lazy(FinalSectionConfigurationsProvider(this))

    override fun onDialogConfirmed() {
        finish()
    }

    override fun getServiceNumber2(): String {
        return getString(R.string.outages)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.INFO
    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    fun getSelectedService(): Subscriptions {
        return selectedService
    }

    fun submitOutageRequest(outageRequest: OutageRequest) {
        // A missing id reaches the confirmation step as an empty string instead of null.
        val outageUniqueIdNullChecked = outageUniqueId ?: ""
        val service = getSelectedService()
        val frag = OutageReportConfirmationFragment()
        val args = Bundle().apply {
            putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", service)
            putParcelable("com.raldelix.miclaro.OUTAGE_REQUEST", outageRequest)
            putString("com.raldelix.miclaro.CREATE_OUTAGE_REPORT_PROCESS_UNIQUE_ID", outageUniqueIdNullChecked)
        }
        frag.setArguments(args)
        showFragment(frag)
    }

    fun showFragment(fragment: BaseFragment) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // Only enter and exit animations are set; the zeros for the pop pair mean popping the
        // stack plays none.
        ft.setCustomAnimations(
            R.anim.activity_transition_from_left,
            R.anim.activity_transition_to_right,
            0,
            0
        )
        ft.replace(binding.container.id, fragment)
        // Every step, the first one included, goes on the back stack, and onBackPressed relies on
        // that count.
        ft.addToBackStack(null)
        ft.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 52) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun onBackPressed() {
        // One entry means only the contact step is showing, and popping it would leave an empty
        // container, so the screen closes with RESULT_CANCELED. Example: after submitOutageRequest
        // the count is 2, and back returns to the contact step.
        if (supportFragmentManager.backStackEntryCount < 2) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.getRootView())
        val service = getSelectedService()
        val outageConf: OutageConfigurations? = outageConfiguration
        val args = Bundle().apply {
            putSerializable("com.raldelix.miclaro.EXTRA_SERVICE", service)
            putParcelable("com.raldelix.miclaro.OUTAGE_CONFIGURATIONS", outageConf)
        }
        // The contact step starts with the service and the configurations, which may be null.
        val frag = OutageContactNumberFragment()
        frag.setArguments(args)
        showFragment(frag)
    }

    override fun onStart() {
        super.onStart()
        initToolbar()
    }
}
