/*
 * Handles the content load for the report failure screen. On either path the screen's loading
 * dialog is dismissed first. Then the loaded map is applied together with the response string kept
 * from construction, or a generic error dialog appears.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the loaded content to the report failure screen, or shows an error when the load fails.
 */
public final class ReportFailureLoadListener implements MapResultCallback {

    final ReportFailureHelpOptionActivity activity;
    final String response;

    public ReportFailureLoadListener(ReportFailureHelpOptionActivity activity, String response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        ReportFailureHelpOptionActivity.getLoadingDialog(activity).dismissDialog();
        // The map must be a HashMap of strings for this cast to succeed; the text applied
        // alongside it comes from the constructor, not from the result.
        ReportFailureHelpOptionActivity.applyContent(activity, response, (HashMap<String, String>) result);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        ReportFailureHelpOptionActivity.getLoadingDialog(activity).dismissDialog();
        activity.showErrorProcessingDialog();
    }
}
