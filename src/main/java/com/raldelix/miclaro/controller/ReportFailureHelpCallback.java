/*
 * Fetches the failure-report help content and hands it to ReportFailureHelpOptionActivity.
 * getResult builds a GET request for the feedback URL and runs it. On success the raw response
 * string is cached under the activity's cache key and then passed to loadCmsMessages. On error the
 * activity's loading dialog is closed and a processing-error dialog is shown.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.NetworkResultCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ReportFailureHelpCallback implements NetworkResultCallback
{
    final ReportFailureHelpOptionActivity reportFailureHelpOptionActivity;
    public ReportFailureHelpCallback(final ReportFailureHelpOptionActivity reportFailureHelpOptionActivity)
    {
        this.reportFailureHelpOptionActivity = reportFailureHelpOptionActivity;
    }

    @Override
    public ApiResponse getResult()
    {
        // The URL is the value that b_2.H returns when given a new StringBuilder,
        // ApiEndpoints.DOMAIN and "feedback".
        final String url = androidx.compose.material3.b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN,
                "feedback");
        final ApiRequest request = new ApiRequest(reportFailureHelpOptionActivity,
                null, url, "GET", null, null,
                null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onTaskCompletedSuccessfully(final ApiResponse result)
    {
        // The response content is cast to String both here and on the next line, so the body must
        // be a String.
        CacheFacade.putCachedWithDefaultExpiration(ReportFailureHelpOptionActivity.getCacheKey
                (reportFailureHelpOptionActivity), (String) result.getResponseContent());
        this.reportFailureHelpOptionActivity.loadCmsMessages((String) result.getResponseContent());
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse result)
    {
        ReportFailureHelpOptionActivity.getLoadingDialog(this.reportFailureHelpOptionActivity).dismissDialog();
        this.reportFailureHelpOptionActivity.showErrorProcessingDialog();
    }
}
