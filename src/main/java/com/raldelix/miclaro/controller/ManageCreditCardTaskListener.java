/*
 * Receives the result of a map-returning task for the credit card success screen. On success the
 * map of CMS texts goes to the screen; on failure a generic error dialog with a close button
 * appears.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class ManageCreditCardTaskListener implements MapResultCallback {


    final ManageCreditCardSuccessful activity;

    public ManageCreditCardTaskListener(ManageCreditCardSuccessful activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // The cast expects the task to deliver a HashMap of string keys and values; any other Map
        // type throws ClassCastException here.
        ManageCreditCardSuccessful.applyCmsMessages(activity, (HashMap<String, String>) result);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse result) {
        AppUtils.showResourceDialog(activity, R.string.empty_title, R.string.error_processing_request,
                R.string.close);

    }
}
