/*
 * Checks the app configurations loaded for the refill balance screen and drives the next step.
 * When validations are present, the activity takes its refill limits from the configurations and
 * then requests its CMS messages. When validations are missing, or the load fails, a generic error
 * dialog with a close button is shown instead.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RefillBalanceConfigurationListener implements AppConfigurationsCallback {
    final RefillBalanceActivity activity;

    public RefillBalanceConfigurationListener(RefillBalanceActivity refillBalanceActivity) {
        this.activity = refillBalanceActivity;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        // Only a non-null validations object lets the flow continue; a null one ends at the error
        // dialog below.
        if (appConfigurations.getValidations() != null) {
            RefillBalanceActivity refillBalanceActivity = this.activity;
            int defaultValue = RefillBalanceActivity.defaultInt;
            // Limits are set before loadCmsMessages is called, so they are already in place when
            // the CMS step starts.
            refillBalanceActivity.setRefillLimits(appConfigurations);
            this.activity.loadCmsMessages();
            return;
        }
        RefillBalanceActivity refillBalanceActivity = this.activity;
        // Uses the same dialog and arguments as onTaskCompletedWithError below.
        refillBalanceActivity.showConfirmDialog(R.string.empty_title, refillBalanceActivity.getString(R.string.error_processing_request), R.string.close_capitalized, true);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        RefillBalanceActivity refillBalanceActivity = this.activity;
        refillBalanceActivity.showConfirmDialog(R.string.empty_title, refillBalanceActivity.getString(R.string.error_processing_request), R.string.close_capitalized, true);
    }
}
