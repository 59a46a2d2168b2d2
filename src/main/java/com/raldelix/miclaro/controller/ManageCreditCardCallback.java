/*
 * Handles the CMS texts request for the credit-card screen: it loads the returned status messages,
 * then binds the card details.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Primește textele din CMS pentru {@link ManageCreditCardActivity} și apoi afișează detaliile cardului.
 */
public final class ManageCreditCardCallback implements MapResultCallback {
    final ManageCreditCardActivity activity;

    public ManageCreditCardCallback(ManageCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // Status messages are loaded first and card details are bound second, and both happen only
        // on success.
        ManageCreditCardActivity.loadStatusMessages(this.activity, (HashMap) result);
        ManageCreditCardActivity.bindCardDetails(this.activity);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // On failure neither step runs; only a dialog with a close button appears.
        AppUtils.showMessageDialog(this.activity, R.string.empty_title, R.string.error_processing_request,
                R.string.close);
    }
}
