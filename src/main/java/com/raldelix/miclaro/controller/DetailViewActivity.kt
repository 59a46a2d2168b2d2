/*
 * Shows a list of detail entries for either an equipment repair or a service suspension, chosen by
 * the DETAIL_VIEW string extra that onCreate parses into DetailTypeView. That type then sets the
 * toolbar title, decides whether an analytics event is logged (repairs only) and picks the
 * parcelable extra whose details feed DetailAdapter. Back and dialog confirmation both finish with
 * the same slide-down transition.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.DetailAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Detail
import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Repair
import com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails.ServiceSuspensionReasonDetail
import com.raldelix.miclaro.types.ToolbarType
import com.raldelix.miclaro.utilities.ActivityConstants

class DetailViewActivity : BaseActivity() {

    /**
     * This is set once in onCreate, before initToolbar, and getServiceNumber2 reads it; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viwType: DetailTypeView

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun getNavigationIcon(): Drawable? = null

    override fun getActionIcon(): Drawable? = null

    override fun getServiceNumber2(): String {
        // A repair shows the repair's deviceModel and every other type shows
        // mobile_line_suspended; the !! throws if the repair extra is missing or is not a Repair.
        return if (DetailTypeView.EQUIPMENT_REPAIR.equals(viwType)) {
            (intent.getParcelableExtra("com.raldelix.miclaro.EQUIPMENT_REPAIR_DETAILS") as? Repair)!!.deviceModel
        } else getString(R.string.mobile_line_suspended)
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() {

    }

    override fun onBackButtonClicked2() {
        onBackPressed()
    }

    override fun onActionButtonClicked2() {

    }

    /**
     * After super handles back, onDialogConfirmed finishes with the stay-visible/to-bottom
     * transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.detail_view_activity)
        // valueOf needs an exact enum name such as "EQUIPMENT_REPAIR"; a missing extra throws
        // NullPointerException through !!, and an unknown name throws IllegalArgumentException.
        viwType = DetailTypeView.valueOf(intent.getStringExtra(ActivityConstants.Extras.DETAIL_VIEW.toString())!!)
        initToolbar()
        if (DetailTypeView.EQUIPMENT_REPAIR.equals(viwType)) {
            (intent.getParcelableExtra("com.raldelix.miclaro.EQUIPMENT_REPAIR_DETAILS") as? Repair)!!.let {
                val params: MutableMap<String, String?> = HashMap()
                params[getString(R.string.device_model_event_param)] = it.deviceModel
                // Status is sent as a fixed label: "Closed" when isClosed is true, otherwise
                // "Open".
                params[getString(R.string.status_event_param)] = if (it.isClosed) "Closed" else "Open"
                // This runs in every onCreate, so recreating the activity logs the event again.
                AnalyticsLogger.logEvent2(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.equipment_repair_detail_reports_event_name), params)
            }
        }
        val list = findViewById<RecyclerView>(R.id.detail_recycle_view)
        list.setLayoutManager(LinearLayoutManager(this))
        // Any type other than EQUIPMENT_REPAIR takes the suspension branch, which reads a
        // ServiceSuspensionReasonDetail from the SERVICE_SUSPENDED extra; details may be null and
        // is passed to DetailAdapter unchanged.
        val detailList: ArrayList<Detail>? = if (DetailTypeView.EQUIPMENT_REPAIR.equals(viwType)) {
            (intent.getParcelableExtra("com.raldelix.miclaro.EQUIPMENT_REPAIR_DETAILS") as? Repair)!!.details
        } else (intent.getParcelableExtra(ActivityConstants.Extras.SERVICE_SUSPENDED.toString()) as? ServiceSuspensionReasonDetail)!!.details
        list.adapter = DetailAdapter(this, detailList, list)
    }

    /**
     * These names are the exact strings expected in the DETAIL_VIEW extra.
     */
    enum class DetailTypeView {
        EQUIPMENT_REPAIR, SERVICE_SUSPENSION
    }
}
