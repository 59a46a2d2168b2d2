/*
 * Shows the details of one outage report, passed in as the OUTAGE_CASE extra. onCreate builds a
 * list of label/value rows and binds it to a RecyclerView through a ReboundAdapter that animates
 * rows right to left. It then logs an analytics event with the case's service category. Both back
 * paths end in onDialogConfirmed, which closes the screen with a slide transition.
 */
package com.raldelix.miclaro.controller.outagereports

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldelix.miclaro.R
import com.raldelix.miclaro.analytics.AnalyticsManager
import com.raldelix.miclaro.animations.ReboundAnimator
import com.raldelix.miclaro.adapters.adapteritem.MutableAdapterItem
import com.raldelix.miclaro.controller.BaseActivity
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageCase
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.types.AdapterItemType
import com.raldelix.miclaro.types.ToolbarType
import analytics.AnalyticsLogger
import reboundadapter.ReboundAdapter
import java.util.HashMap

class OutageReportDetailsActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var outageCase: OutageCase
    private var dataSource: MutableList<MutableAdapterItem> = ArrayList()

    override fun getNavigationIcon(): Drawable? {
        return null
    }

    override fun getActionIcon(): Drawable? {
        return null
    }

    override fun getServiceNumber2(): String {
        // Shown in the toolbar; outageCase is lateinit, so this must not be called before onCreate
        // assigns it.
        return outageCase.caseNumber.toString()
    }

    override fun getToolbarType(): ToolbarType {
        return ToolbarType.NAVIGATION
    }

    override fun onOptionsButtonClicked2() = Unit

    override fun onBackButtonClicked2() {
        onDialogConfirmed()
    }

    override fun onActionButtonClicked2() {
    }

    override fun onDialogConfirmed() {
        finish()
        overridePendingTransition(R.anim.activity_transition_from_left, R.anim.activity_transition_to_right)
    }

    /**
     * Each row pairs the resolved label text with a value that may be null.
     */
    fun addDetailRow(labelRes: Int, valueDescription: String?) {
        dataSource.add(
            MutableAdapterItem().apply {
                itemType = AdapterItemType.ROW_VIEW
                itemValue = Pair(getString(labelRes), valueDescription)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.outage_report_details)

        outageCase = intent.getParcelableExtra("com.raldelix.miclaro.OUTAGE_CASE")
        recyclerView = findViewById(R.id.recycler_view)
        // Called only after outageCase is set, because the toolbar reads the case number through
        // getServiceNumber2.
        initToolbar()

        recyclerView.layoutManager = LinearLayoutManager(this)
        // Read back so the adapter gets the same manager instance the RecyclerView uses.
        val linearLayoutManager = recyclerView.layoutManager

        // Starts from an empty list, so the rows appear in the order they are added: number,
        // service, type, fault, status, then one date.
        dataSource = ArrayList()
        addDetailRow(R.string.report_number, outageCase.caseNumber.toString())
        addDetailRow(
            R.string.service,
            StringFormatter.formatString(this, outageCase.msisdn.toString(), StringFormatter.FormatType.PHONE_NUMBER)
        )
        addDetailRow(R.string.service_type, outageCase.subscriptionCategoryDescription)
        addDetailRow(R.string.fault_reported, outageCase.description)
        addDetailRow(R.string.status, outageCase.statusDescription)

        // Closed cases show when they were solved, from closeDate; open ones show the promised
        // date, from dueDate; both use the long date format.
        if (outageCase.isClosed)
            addDetailRow(
                R.string.solution_date,
                StringFormatter.formatString(this, outageCase.closeDate, StringFormatter.FormatType.LONG_DATE_FORMAT)
            )
        else
            addDetailRow(
                R.string.commitment_date,
                StringFormatter.formatString(this, outageCase.dueDate, StringFormatter.FormatType.LONG_DATE_FORMAT)
            )

        val reboundAdapter = ReboundAdapter(
            this,
            linearLayoutManager,
            dataSource,
            ReboundAnimator.ReboundAnimatorType.RIGHT_TO_LEFT
        )

        recyclerView.adapter = reboundAdapter

        val data = HashMap<String, Any?>().apply {
            put(getString(R.string.service_category_event_param), outageCase.subscriptionCategory)
        }
        // Logged once per onCreate, after the list has been bound.
        AnalyticsLogger.logEvent(this, AnalyticsManager.AnalyticsTool.ALL, getString(R.string.failure_report_details_event_name), data)
    }

    override fun onBackPressed() {
        onDialogConfirmed()
    }

}
