/*
 * Handles the outcome of an outage report submission for OutageReportConfirmationFragment, and
 * every handler first closes the loading dialog. On success it drops the cached fault-reporting
 * subscriptions and passes the response to the fragment's onOutageReportCreated, which opens the
 * success screen. The other public methods each show one dialog: an invalid-session dialog, a
 * generic processing error, an invalid-password message, or a message built from the server error.
 * onTaskCompletedWithError closes the loading dialog and does nothing else.
 */
package com.raldelix.miclaro.fragments.outage

import androidx.navigation.o_2

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.outagereport.OutageReportContract
import com.raldelix.miclaro.cachehandling.CacheFacade
import com.raldelix.miclaro.cachehandling.CacheKeys
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.SessionInvalidator

class OutageReportSubmitCallback(private val loadingScreen: LoadingDialog, private val fragment: OutageReportConfirmationFragment) : OutageReportContract {
    fun navigateToHome() {
        loadingScreen.dismissDialog()
        // The activity is passed as it stands and may be null if the fragment is detached; the
        // other handlers use requireActivity, which throws in that case.
        SessionInvalidator.showInvalidTokenDialog(fragment.activity)
    }

    fun showProcessingError() {
        loadingScreen.dismissDialog()
        AppUtils.showDialogWithAction(fragment.requireActivity(), R.string.empty_title,
                fragment.getString(R.string.error_processing_request), R.string.accept) {}
    }

    fun showInvalidPasswordError() {
        loadingScreen.dismissDialog()
        AppUtils.showDialogWithAction(fragment.requireActivity(), R.string.empty_title,
                fragment.getString(R.string.invalid_password), R.string.accept) {}
    }

    /**
     * There are three outcomes: the fixed maintenance text, the server's code and message
     * formatted together, or, when messageError is null, the generic processing error.
     */
    fun showResponseError(httpResponse: ApiResponse) {
        var messageToShow: String
        loadingScreen.dismissDialog()

        if (httpResponse.messageError != null) {
            val errorMessage = httpResponse.messageError
            // When o_2.isErrorMessageEmpty accepts the response, a fixed maintenance message replaces the server's
            // code and text.
            messageToShow = if (o_2.isErrorMessageEmpty(httpResponse))
                fragment.getString(R.string.maintenance_error_message)
            else
                AppUtils.formatErrorMessage(errorMessage.code, errorMessage.message)
            // The server-error dialog uses showDialog with no action lambda, unlike the generic
            // error dialogs in this class.
            AppUtils.showDialog(fragment.activity, R.string.empty_title, messageToShow, R.string.accept)
        } else {
            AppUtils.showDialogWithAction(fragment.requireActivity(), R.string.empty_title,
                    fragment.getString(R.string.error_processing_request), R.string.accept) {}
        }
    }

    override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {
        loadingScreen.dismissDialog()
        // The cached subscriptions are removed before navigation, so the next read of this key
        // misses the cache.
        CacheFacade.removeCached(CacheKeys.KEY_FAULT_REPORTING_SUBSCRIPTIONS)
        OutageReportConfirmationFragment.onOutageReportCreated(fragment, httpResponse)
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        loadingScreen.dismissDialog()
    }
}
