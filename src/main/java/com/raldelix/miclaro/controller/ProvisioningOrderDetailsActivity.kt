/*
 * Shows the details of one provisioning order as a vertical list. onCreate reads a serialized
 * order wrapper from the launching intent, hands the order's details to
 * ProvisioningOrderDetailsAdapter and logs a query event. The toolbar back button, the system back
 * press and onDialogConfirmed all end in finish followed by a slide-to-bottom exit transition.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import analytics.AnalyticsLogger
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.ProvisioningOrderDetailsAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.entities.provisioningorders.ProvisioningOrderSubscriptionWrapper
import com.raldelix.miclaro.types.ToolbarType

class ProvisioningOrderDetailsActivity : BaseActivity() {
    companion object {
        const val initialValue = 0
    }

    private lateinit var navBarTitle: TextView

    private lateinit var backButton: ImageButton

    /**
     * Both the toolbar back button and the system back press call this, so the activity always
     * leaves with the same slide-down animation.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return this.getString(R.string.requests_details)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.provisioning_order_details_layout)
        navBarTitle = findViewById(R.id.title)
        backButton = findViewById(R.id.back)
        navBarTitle.text = getString(R.string.requests_details)
        // The launching intent must carry this extra as a ProvisioningOrderSubscriptionWrapper; if
        // it is absent or of another type the cast throws and the screen cannot open.
        val provisioningOrderSubscriptionWrapper =
            intent.getSerializableExtra("PROVISIONING_ORDER_DETAILS") as ProvisioningOrderSubscriptionWrapper
        val details = provisioningOrderSubscriptionWrapper.order.details
        findViewById<RecyclerView>(R.id.provisioning_order_details_view)
            .apply {
                layoutManager = LinearLayoutManager(this@ProvisioningOrderDetailsActivity)
                // Inside apply the bare this is the RecyclerView, so the adapter receives the
                // activity as its context and the list view itself as its third argument.
                adapter = ProvisioningOrderDetailsAdapter(this@ProvisioningOrderDetailsActivity, details, this)
            }
        AnalyticsLogger.logEvent(this@ProvisioningOrderDetailsActivity, AnalyticsManager.AnalyticsTool.ALL,
            getString(R.string.query_provisioning_order_details_event_name), null)
    }

    override fun onPause() {
        super.onPause()
        // onResume installs a fresh SwitchingClickListener and this clears it, so the back button
        // only reacts while the activity is in the foreground.
        backButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        backButton.setOnClickListener(SwitchingClickListener(this, 7))
    }
}
