/*
 * Shows a customer's outgoing call minutes as sections of an expandable list. onCreate parses the
 * JSON list in the MINUTES_CONSUMED extra, picks one entry per call type with findCallsByType, and
 * builds up to four sections in a fixed order: contracted (contracted and rollover together),
 * additional, unlimited and roaming. Types other than these are not shown, and an empty or missing
 * list gives no sections. The plan extra goes to the adapter with the sections, and every exit
 * goes through onDialogConfirmed.
 */
package com.raldelix.miclaro.controller

import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.activity.enableEdgeToEdge
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.adapteritem.OutgoingCallsSectionItem
import com.raldelix.miclaro.adapters.servicesummary.OutgoingCallsExpandableAdapter
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.entities.balance.planes.OutgoingCalls
import com.raldelix.miclaro.entities.balance.planes.OutgoingType
import com.raldelix.miclaro.entities.balance.planes.Plan
import com.raldelix.miclaro.types.ToolbarType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ViewAllOutgoingCallsConsumptions : BaseActivity() {

    private lateinit var expandableListView: ExpandableListView

    /**
     * Closes the screen with the slide-down animation.
     */
    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(
            R.anim.activity_transition_stay_visible, R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        return resources.getString(R.string.my_minutes_capitalized)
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

    /**
     * Skips the default back handling and closes through onDialogConfirmed.
     */
    public override fun onBackPressed() {
        onDialogConfirmed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.view_all_offers_consumptions_activity_layout)

        // The view lookup and initToolbar come before the sections are built; the toolbar title
        // comes from getServiceNumber2.
        this.expandableListView = findViewById<View?>(R.id.data_packets_list) as ExpandableListView
        initToolbar()

        val data = expandableListView
        val offers = ArrayList<OutgoingCallsSectionItem?>()
        val plan_type = getIntent().getStringExtra("com.raldelix.miclaro.MINUTES_CONSUMED")
        val plan_list_type = object : TypeToken<ArrayList<OutgoingCalls?>?>() {
        }.getType()
        // Null or missing JSON gives null, which findCallsByType treats as having no entries.
        val outgoing_calls = Gson().fromJson<ArrayList<OutgoingCalls?>?>(plan_type, plan_list_type)

        // Contracted and rollover share one section; if only one of them exists it is shown alone,
        // and with neither the section is left out.
        val contracted = findCallsByType(outgoing_calls, OutgoingType.CONTRACTED)
        val contracted_bundles = ArrayList<OutgoingCalls?>()
        if (contracted != null) {
            contracted_bundles.add(contracted)
        }
        val rollover = findCallsByType(outgoing_calls, OutgoingType.ROLLOVER)
        if (rollover != null) {
            contracted_bundles.add(rollover)
        }
        if (contracted_bundles.size > 0) {
            offers.add(
                OutgoingCallsSectionItem(
                    getString(R.string.contracted_lowercase), contracted_bundles
                )
            )
        }

        // Each remaining section holds a single entry and is added only when its type is found.
        val additional = findCallsByType(outgoing_calls, OutgoingType.CONSUMED_OUT_OF_PLAN)
        if (additional != null) {
            val additional_bundles = ArrayList<OutgoingCalls?>()
            additional_bundles.add(additional)
            offers.add(
                OutgoingCallsSectionItem(
                    getString(R.string.additional_plural),
                    additional_bundles
                )
            )
        }
        val unlimited = findCallsByType(outgoing_calls, OutgoingType.UNLIMITED)
        if (unlimited != null) {
            val unlimited_bundles = ArrayList<OutgoingCalls?>()
            unlimited_bundles.add(unlimited)
            offers.add(
                OutgoingCallsSectionItem(
                    getString(R.string.unlimited),
                    unlimited_bundles
                )
            )
        }
        val roaming = findCallsByType(outgoing_calls, OutgoingType.ROAMING)
        if (roaming != null) {
            val roaming_bundles = ArrayList<OutgoingCalls?>()
            roaming_bundles.add(roaming)
            offers.add(
                OutgoingCallsSectionItem(
                    getString(R.string.roaming),
                    roaming_bundles
                )
            )
        }
        val plan = getIntent().getSerializableExtra(
            "com.raldelix.miclaro.PLAN"
        ) as Plan?
        val adapter = OutgoingCallsExpandableAdapter(this, data, offers, plan)
        this.expandableListView.setAdapter(adapter)
        // All sections start expanded, after the adapter is set.
        adapter.expandAllGroups()

        AnalyticsLogger.logEvent(
            this,
            AnalyticsTool.ALL,
            getString(R.string.view_more_outgoing_call_consumed_event_name),
            null
        )
    }

    public override fun onResume() {
        super.onResume()

        // Set again on every resume.
        expandableListView.setOnGroupClickListener(OutgoingGroupClickListener(this))
    }

    companion object {

        /**
         * Returns the first entry of the given type, compared by identity, or null when the list
         * is null, empty or has no such entry; later entries of the same type are ignored. Every
         * entry up to the match must be non-null.
         */
        @JvmStatic
        fun findCallsByType(
            calls: ArrayList<OutgoingCalls?>?, type: OutgoingType
        ): OutgoingCalls? {
            if (calls != null && calls.size > 0) {
                for (outgoing_calls in calls) {
                    if (type === outgoing_calls!!.type) {
                        return outgoing_calls
                    }
                }
            }
            return null
        }
    }
}
