/*
 * Shows the SMS allowances passed in by the caller as an expandable list. onCreate parses the JSON
 * extra into SMS objects and uses findSmsByType to pick out the contracted and rollover entries.
 * It groups them under one section and hands that section, with the serialized Plan extra, to the
 * adapter, then asks the adapter to expand its groups. Both back paths end in onDialogConfirmed,
 * which closes the screen with a slide-down transition.
 */
package com.raldelix.miclaro.controller

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.ExpandableListView
import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.adapteritem.SmsConsumptionSectionItem
import com.raldelix.miclaro.adapters.servicesummary.ServiceSummaryExpandableAdapter2
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.entities.balance.planes.SMS
import com.raldelix.miclaro.types.ToolbarType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ViewAllSmsConsumptions : BaseActivity() {

    private lateinit var smsConsumptionsList: ExpandableListView

    override fun getServiceNumber2(): String = getString(R.string.sms_uppercase)

    override fun getToolbarType(): ToolbarType = ToolbarType.NAVIGATION

    override fun getNavigationIcon(): Drawable? = null

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun getActionIcon(): Drawable? = null

    override fun onOptionsButtonClicked2() {}

    override fun onActionButtonClicked2() {}

    override fun onBackPressed() {
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@ViewAllSmsConsumptions.enableEdgeToEdge()
        setContentView(R.layout.view_all_sms_consumptions_layout)
        smsConsumptionsList = findViewById(R.id.sms_consumptions_list)
        initToolbar()
        val adapterData: ArrayList<SmsConsumptionSectionItem> = ArrayList()
        val plansExtra: String? = intent.getStringExtra("com.raldelix.miclaro.SMS_CONSUMPTIONS")
        // Gson returns null for a null string, so a missing extra gives a null list, and both
        // lookups below then yield null.
        val smsConsumptions: ArrayList<SMS>? = Gson().fromJson(plansExtra, object : TypeToken<java.util.ArrayList<SMS>>() {}.type)
        val contracted: SMS? = findSmsByType(smsConsumptions, SMS.SMSType.CONTRACTED)
        // The order in the section is fixed here, not by the JSON. For input [ROLLOVER,
        // CONTRACTED] the section holds the contracted entry first and the rollover one second,
        // and entries of any other type are left out.
        val contractedSectionItems: ArrayList<SMS?> = ArrayList()
        if (contracted != null)
            contractedSectionItems.add(contracted)
        val additional: SMS? = findSmsByType(smsConsumptions, SMS.SMSType.ROLLOVER)
        if (additional != null)
            contractedSectionItems.add(additional)
        // When neither entry is found no section is added, so the adapter receives an empty list.
        if (contractedSectionItems.size > 0) {
            adapterData.add(SmsConsumptionSectionItem(getString(R.string.contracted_lowercase), contractedSectionItems))
        }
        val plan: Plan? = getIntent().getSerializableExtra("com.raldelix.miclaro.PLAN") as Plan?
        val adapter = ServiceSummaryExpandableAdapter2(this, smsConsumptionsList, adapterData, plan)
        smsConsumptionsList.setAdapter(adapter)
        adapter.expandAllGroups()
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.view_more_sms_consumptions_event_name), null)
    }

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom)
    }

    override fun onResume() {
        super.onResume()
        // A new group click listener is attached on every resume, replacing the earlier one.
        smsConsumptionsList.setOnGroupClickListener(SmsConsumptionGroupClickListener(this))
    }

    companion object {
        @JvmStatic
        fun findSmsByType(smsList: ArrayList<*>?, type: SMS.SMSType): SMS? {
            if (smsList != null && smsList.size > 0) {
                for (item in smsList) {
                    if ((item as SMS).type.equals(type)) {
                        return item
                    }
                }
            }
            return null
        }
    }
}
