/*
 * Feeds outage-selection data back to CreateOutageReportOutageSelectionActivity. Each successful
 * response body is stored in the cache before the activity handles it. Loading start and dismissal
 * drive the shared LoadingDialog. getError re-runs requestOutageData with true, where
 * OutageSelectionRequestCallback passes false.
 */
package com.raldelix.miclaro.controller.outagereports;

import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

public final class CachedOutageSelectionRequestCallback implements OutageDataCallback
{
    final CreateOutageReportOutageSelectionActivity activity;
    final LoadingDialog loadingDialog;

    public CachedOutageSelectionRequestCallback(CreateOutageReportOutageSelectionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void handleResult(ApiResponse response, boolean fromServer)
    {
        // Only a 200 response is cached. The content is cast to String, so a body of another type
        // would throw ClassCastException here, before the activity sees the response.
        if (response.getResponseCode() == 200) {
            CacheFacade.putCachedWithDefaultExpiration(CreateOutageReportOutageSelectionActivity.getCacheKey(activity),(String)response.getResponseContent());
        }

        activity.handleWebServiceResponse(response, fromServer);
    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.showDialog();
    }

    @Override
    public ApiResponse getError() {
        return CreateOutageReportOutageSelectionActivity.requestOutageData(activity, true);
    }

    @Override
    public void onDismissLoadingAnimation() {
        loadingDialog.dismissDialog();
    }
}
