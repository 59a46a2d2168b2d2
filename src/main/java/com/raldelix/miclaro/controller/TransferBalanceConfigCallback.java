/*
 * Receives app configurations for the transfer balance amount screen. It stores them on the
 * activity and caches them only when they carry validations.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

/**
 * Primește configurațiile aplicației pentru {@link TransferBalanceAmountActivity}; dacă au validări, le salvează în
 * cache și populează ecranul, altfel afișează o eroare.
 */
public final class TransferBalanceConfigCallback implements AppConfigurationsCallback {
    final TransferBalanceAmountActivity activity;

    public TransferBalanceConfigCallback(TransferBalanceAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigs) {
        // Stored before the check, so the activity keeps the configurations even when validations
        // are missing and an error is shown.
        TransferBalanceAmountActivity.setAppConfigurations(this.activity, appConfigs);
        if (null != appConfigs.getValidations()) {
            // The expiry comes from an integer resource widened to long, and is passed together
            // with the Gson JSON of the whole configuration object.
            long expirationTime = (long) this.activity.getResources()
                    .getInteger(R.integer.sv_cache_credit_cards_time_six_hours);
            CacheFacade.putCachedWithExpiration(CacheKeys.KEY_APP_CONFIGURATIONS, new Gson().toJson(appConfigs),
                    expirationTime);
            this.activity.populateViews();
            // Returns early, so the error message below appears only when validations are null.
            return;
        }
        this.activity.showErrorMessage(R.string.error_processing_request);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        this.activity.showErrorMessage(R.string.error_processing_request);
    }
}
