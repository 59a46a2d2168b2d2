/*
 * Applies the CMS messages for the credit card validation screen. If the request fails, it shows a
 * generic error dialog with a close button.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class ValidateCreditCardTaskCallback implements MapResultCallback {
    final ValidateCreditCardActivity activity;

    public ValidateCreditCardTaskCallback(ValidateCreditCardActivity validateCreditCardActivity) {
        this.activity = validateCreditCardActivity;
    }

    @Override // com.raldelix.miclaro.asynctask.MapResultCallback
    public final void onTaskCompletedSuccessfully(Map map) {
        // The map is cast to HashMap, so the task must deliver a HashMap.
        ValidateCreditCardActivity.applyCmsMessages(this.activity, (HashMap) map);
    }

    @Override // com.raldelix.miclaro.asynctask.MapResultCallback
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        AppUtils.showInformativeDialog(this.activity, R.string.empty_title, R.string.error_processing_request, R.string.close);
    }
}
