/*
 * Shows a mostly static information screen about collect calls; the text of its last row comes
 * from a CMS lookup. onCreate reads the CMS code from resources, starts TaskLauncher with a
 * CollectCallsCmsListener and logs an analytics event. The companion's populateInformation then
 * fills the recycler view with a header, a description label and the CMS text. The CMS code field
 * must be set before populateInformation runs, because it is the key into the results map.
 */
package com.raldelix.miclaro.controller

import androidx.activity.enableEdgeToEdge
import analytics.AnalyticsLogger
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.adapters.CollectCallsInformationAdapter
import com.raldelix.miclaro.adapters.adapteritem.CollectCallsAdapterItem
import com.raldelix.miclaro.analytics.AnalyticsManager.AnalyticsTool
import com.raldelix.miclaro.asynctask.TaskLauncher
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType

class CollectCallsInformation : BaseActivity() {
    /**
     * The same resource value is the code sent to TaskLauncher and the key read from the CMS
     * results. Because it is lateinit, populateInformation throws if called before onCreate sets
     * it.
     */
    private lateinit var CMS_CODE_PHONE_YOU_DESC: String

    /**
     * Slides the screen down on exit, reversing the slide-up CollectCallsActivity uses to open it.
     */
    override fun onDialogConfirmed() {
        // Exit the activity
        finish()

        // Set the transition animation
        overridePendingTransition(
            R.anim.activity_transition_stay_visible,
            R.anim.activity_transition_to_bottom
        )
    }

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2() : String? {
        return ""
    }

    override fun getToolbarType(): ToolbarType? {
        return ToolbarType.NAVIGATION
    }

    public override fun onOptionsButtonClicked2() {
    }

    // Method to handle the action button click event.
    override fun onActionButtonClicked2() {
    }

    // Method to handle the back button click event.
    override fun onBackButtonClicked2() {
        // Sends the toolbar back button through onBackPressed so the slide-down exit applies.
        onBackPressed()
    }

    /**
     * Runs the default back handling, then onDialogConfirmed, which finishes the screen and
     * applies the slide-down transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        onDialogConfirmed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val edgeToEdge = android.graphics.Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        this.enableEdgeToEdge()

        setContentView(R.layout.collect_calls_information_activity_layout)

        this.CMS_CODE_PHONE_YOU_DESC =
            this.getString(R.string.cms_mobile_phoneyou_desc)

        initToolbar()

        // Call the CMS service and notify to a listener
        val cmsListener = CollectCallsCmsListener(this)

        // The CMS service
        TaskLauncher(
            this, this.CMS_CODE_PHONE_YOU_DESC,
            cmsListener, true
        )

        // Log the event
        AnalyticsLogger.logEvent2(
            this,
            AnalyticsTool.ALL,
            this.getString(R.string.collect_calls_information_event_name),
            null
        )
    }

    companion object {
        /// region Utilities
        @JvmStatic
        fun populateInformation(
            collectCallsInformation: CollectCallsInformation,
            cmsResults: HashMap<String, String?>
        ) {
            // A new layout manager and adapter are set on every call, so calling it again replaces
            // the whole list.
            val recyclerView: RecyclerView = collectCallsInformation.findViewById(R.id.collect_calls_information_recycler_view)

            recyclerView.layoutManager = LinearLayoutManager(collectCallsInformation)
            recyclerView.setHasFixedSize(true)

            val data = ArrayList<CollectCallsAdapterItem>()

            // Row_0 Header
            data.add(
                CollectCallsAdapterItem(
                    AdapterItemType.HEADER_VIEW,
                    collectCallsInformation.getString(R.string.collect_calls),
                    collectCallsInformation.getString(R.string.collect_calls_description)
                )
            )

            // Row_1
            data.add(
                CollectCallsAdapterItem(
                    AdapterItemType.ROW_VIEW,
                    collectCallsInformation.getString(R.string.description)
                )
            )

            // Row_2
            val cms_mobile_phoneyou_desc =
                cmsResults[collectCallsInformation.CMS_CODE_PHONE_YOU_DESC]

            // A code missing from cmsResults gives null text for this row, since the map's values
            // are nullable.
            data.add(
                CollectCallsAdapterItem(
                    AdapterItemType.ROW_VIEW,
                    cms_mobile_phoneyou_desc
                )
            )

            recyclerView.adapter = CollectCallsInformationAdapter(
                collectCallsInformation,
                recyclerView,
                data
            )
        }
    }

}
