/*
 * Passes outage-selection data to CreateOutageReportOutageSelectionActivity without caching it,
 * and shows and dismisses the shared LoadingDialog around the request.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

public final class OutageSelectionRequestCallback implements OutageDataCallback
{
    final CreateOutageReportOutageSelectionActivity activity;
    final LoadingDialog loadingDialog;

    public OutageSelectionRequestCallback(CreateOutageReportOutageSelectionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void handleResult(ApiResponse response, boolean fromServer)
    {
        // Every response code, error codes included, goes straight to the activity.
        activity.handleWebServiceResponse(response, fromServer);
    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.showDialog();
    }

    @Override
    public ApiResponse getError() {
        // Re-requests with false, where the caching variant passes true, and returns whatever
        // requestOutageData returns.
        return CreateOutageReportOutageSelectionActivity.requestOutageData(activity, false);
    }

    @Override
    public void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }
}
