/*
 * Handles the app-configurations load for the prepaid favorite screen. Loaded configurations are
 * passed to the activity so it can apply the favorite cost.
 */
package com.raldelix.miclaro.controller;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RegisterPrepaidFavoriteConfigCallback implements AppConfigurationsCallback {

    final RegisterPrepaidFavoriteSubscription activity;

    public RegisterPrepaidFavoriteConfigCallback(@NonNull RegisterPrepaidFavoriteSubscription activity) {
        this.activity = activity;
    }

    @Override
    public void onAppConfigurationsLoaded(@NonNull AppConfigurations appConfigurations) {
        RegisterPrepaidFavoriteSubscription.applyFavoriteCost(this.activity, appConfigurations);
    }

    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
        // Every failure shows the same empty-titled error_processing_request dialog with true as
        // its last argument, whatever the response holds.
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
