/*
 * Receives the list of other apps for the login screen, with the sheet's title and details fixed
 * at construction. On both the result path and the error path the loading dialog is dismissed
 * first. A result then opens the other-apps sheet, and an error shows the request error.
 */
package com.raldelix.miclaro.fragments.login

import com.raldelix.miclaro.asynctask.ValueTaskCallback
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog
import com.raldelix.miclaro.entities.OtherApps
import com.raldelix.miclaro.networking.ApiResponse

class OtherAppsTaskCallback(
    private val loadingDialog: LoadingDialog,
    private val fragment: FullLoginFragment,
    private val title: String,
    private val details: String
): ValueTaskCallback {

    override fun onValueReceived(value: Any, name: String?) {

        val otherApps = value as Array<OtherApps>
        loadingDialog.dismissDialog()
        fragment.showOtherAppsSheet(title, details, otherApps)
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        loadingDialog.dismissDialog()
        fragment.showRequestError()
    }
}
