/*
 * Inflates the outage reports layout for an OutageHistoryFragment and wraps its five required
 * child views in an OutageReportsBinding. The views are looked up one at a time, each only after
 * the previous one was found. The first missing view aborts with a NullPointerException that names
 * its resource.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.raldelix.miclaro.R
import com.raldelix.miclaro.customviews.CustomAmxFontTextView
import app.ui.binding.OutageReportsBinding

/**
 * A binding inflater for the [OutageHistoryFragment] layout.
 *
 * @param fragment The screen. Used to inflate the UI.
 *
 */
class ReportsBindingInflater(private val fragment: OutageHistoryFragment) : () -> OutageReportsBinding {

    override fun invoke(): OutageReportsBinding {
        // Inflated without a parent and not attached, so the caller places the root view. The root
        // must be a ConstraintLayout for the cast in the binding constructor call.
        val layout = fragment.layoutInflater.inflate(
            R.layout.outage_reports_fragment_layout,
            null,
            false)

        // Id of the first required view that could not be found
        var missingViewId = R.id.add_image
        val addReportView = ViewBindings.findChildViewById<ImageView>(layout, R.id.add_image)
        if (addReportView != null) {
            missingViewId = R.id.add_report_container
            val addReportContainer = ViewBindings.findChildViewById<ConstraintLayout>(layout, R.id.add_report_container)
            if (addReportContainer != null) {
                missingViewId = R.id.header_title_view
                val headerTitle = ViewBindings.findChildViewById<CustomAmxFontTextView>(layout, R.id.header_title_view)
                if (headerTitle != null) {
                    missingViewId = R.id.outage_reports_list
                    val outageReportsContainer = ViewBindings.findChildViewById<RecyclerView>(layout, R.id.outage_reports_list)
                    if (outageReportsContainer != null) {
                        missingViewId = R.id.outage_reports_list_container
                        val listContainer = ViewBindings.findChildViewById<SwipeRefreshLayout>(layout, R.id.outage_reports_list_container)
                        if (listContainer != null) {
                            return OutageReportsBinding(layout as ConstraintLayout,addReportView,
                                addReportContainer,headerTitle,
                                outageReportsContainer,listContainer
                            )
                        }
                    }
                }
            }
        }

        // Example: if add_image and add_report_container are found but header_title_view is not,
        // missingViewId was last set to header_title_view, so the exception reports that resource
        // name.
        val resourceName = layout.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
