/*
 * After a successful transaction, decides whether to offer roaming. When the loaded optional
 * services include a roaming entry that is not enabled, the activate-service button is made
 * visible and labelled to activate roaming.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.OptionalServicesInfoCallback;
import com.raldelix.miclaro.entities.OptionalService;
import com.raldelix.miclaro.entities.OptionalServiceType;
import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.networking.ApiResponse;

public final class RoamingActivationCallback implements OptionalServicesInfoCallback {

    final TransactionSuccessfulActivity activity;

    public RoamingActivationCallback(@NonNull TransactionSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionalServicesInfoLoaded(@NonNull OptionalServicesInfo optionalServices) {
        OptionalService roaming = optionalServices.getOptionalServiceOfType(OptionalServiceType.ROAMING);
        // A missing roaming entry, or one already enabled, leaves the button as it was; this
        // callback never hides it.
        if (roaming != null && !roaming.isEnabled()) {
            TransactionSuccessfulActivity.getActivateServiceButton(activity).setVisibility(View.VISIBLE);
            TransactionSuccessfulActivity.getActivateServiceButton(activity).setText(R.string.activate_roaming);
        }
    }

    /**
     * Errors are ignored and leave the button untouched.
     */
    @Override
    public void onTaskCompletedWithError(@NonNull ApiResponse apiResponse) {
    }
}
