/*
 * After the app configurations load, it sets the length of the validation key the user must enter.
 * It then requests a validation token and sets up the input field. For subscriptions that are not
 * broadband-like, it also calls g_2.startSmsRetriever with a ValidateTransactionSmsCallback. On
 * error, only a generic message dialog is shown.
 */
package com.raldelix.miclaro.controller;

import com.bumptech.glide.g_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

public final class ValidateTransactionConfigCallback implements AppConfigurationsCallback {

    final ValidateTransactionActivity activity;

    public ValidateTransactionConfigCallback(ValidateTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        // A configured length of 0 falls back to a default. Broadband-like subscriptions use the
        // SIM length or 5, and others use the token length or 6. For example, a token length of 0
        // gives 6, and a token length of 4 gives 4.
        if (ValidateTransactionActivity.isSubscriptionBroadbandLike(activity))
            ValidateTransactionActivity.setValidationKeyLength(this.activity,
                    appConfigurations.getValidations().getTransactionSimLength() != 0
                            ? appConfigurations.getValidations().getTransactionSimLength()
                            : 5);
        else ValidateTransactionActivity.setValidationKeyLength(this.activity,
                appConfigurations.getValidations().getTransactionTokenLength() != 0
                        ? appConfigurations.getValidations().getTransactionTokenLength()
                        : 6);
        // The key length is stored before the token request and the field setup run.
        ValidateTransactionActivity.sendValidationTokenRequest(this.activity);
        ValidateTransactionActivity.setupValidationField(this.activity);
        // The broadband-like check is repeated here, so only subscriptions that use the token
        // length also start SMS retrieval.
        if (!ValidateTransactionActivity.isSubscriptionBroadbandLike(activity))
            g_2.startSmsRetriever(this.activity,
                    new ValidateTransactionSmsCallback(this.activity));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse httpResponse) {
        this.activity.showMessageDialogWithResource(R.string.empty_title,
                R.string.error_processing_request, true);
    }
}
