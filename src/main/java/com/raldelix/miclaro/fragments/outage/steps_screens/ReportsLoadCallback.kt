package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.R
import com.raldelix.miclaro.domain.UseCaseExecuteCallback
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.entities.subscriptions.outagereports.CustomerOutages

/**
 * Executes the appropriate actions as a result
 * of a request to fetch the user's reports from the backend.
 *
 */
class ReportsLoadCallback(private val fragment: OutageHistoryFragment) : UseCaseExecuteCallback<List<CustomerOutages.Case>> {
    override fun onFailure(errorType: UseCaseErrorTypes) {
        with(fragment){
            // Loading is hidden before the error dialog appears, so the dialog is not shown over a
            // spinner.
            hideLoading()
            AppUtils.showSimpleDialog(
                requireActivity(),R.string.empty_title,
                R.string.error_processing_request,
                R.string.accept
            )
        }
    }

    override fun onSuccess(result: List<CustomerOutages.Case>?) {
        // Unchecked cast; a non-List result throws here, while a null result skips the caching and
        // display below.
        @Suppress("UNCHECKED_CAST")
        val outageReports = result

        with(fragment){
            hideLoading()
            // The request is marked as performed on every success, even when the result is null.
            softCache.put(
                "OUTAGE_HISTORY_REQ_PERFORMED_KEY",
                true
            )

            // Copies into a new mutable list, so the cached and displayed list is separate from
            // the result object.
            outageReports?.toMutableList()?.let {
                //Automatic navigation to the next screen is
                //allowed only when there are no reports
                softCache.put(
                    "CAN_AUTONAVIGATE_NEXT_SCREEN_SOFTCACHE_KEY",
                    it.isEmpty()
                )
                softCache.put(
                    "REPORTS_SOFTCACHE_KEY",
                    it
                )

                //Updates the list of loaded reports
                //from the server
                showReports(it)
            }
        }
    }
}
