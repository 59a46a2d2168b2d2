/*
 * Handles the result of sending a service token for the subscription activity. On success it hands
 * the response content to the VALIDATION step in a fresh bundle under "RESPONSE_EXTRA". On failure
 * it shows the AMAZON_SEND_TOKEN_FAILED error with the arguments given at construction.
 */
package com.raldelix.miclaro.controller.amazon;

import android.os.Bundle;

import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.domain.ServiceTokenUseCaseExecuteCallback;
import com.raldelix.miclaro.entities.AmazonErrorNavigation;
import com.raldelix.miclaro.networking.ApiResponse;

public final class SendTokenCallback implements ServiceTokenUseCaseExecuteCallback {

    final AmazonPrimeSubscriptionActivity activity;
    final LoadingDialog loadingDialog;
    final Bundle arguments;

    public SendTokenCallback(AmazonPrimeSubscriptionActivity activity, LoadingDialog loadingDialog, Bundle arguments) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.arguments = arguments;
    }

    @Override
    public void onSuccess(Object result) {
        final ApiResponse apiResponse = (ApiResponse) result;
        loadingDialog.dismissDialog();
        // A new bundle is built here, so the constructor arguments are not forwarded on success.
        final Bundle bundle = new Bundle();
        // The content is stored as its toString() form; null content throws NullPointerException
        // here.
        bundle.putString("RESPONSE_EXTRA", apiResponse.getResponseContent().toString());
        activity.navigateToStep(AmazonPrimeSubscriptionFragmentsFlowId.VALIDATION, bundle);
    }

    @Override
    public void onFailure(Object result) {
        loadingDialog.dismissDialog();
        activity.showErrorFragment(AmazonErrorNavigation.AMAZON_SEND_TOKEN_FAILED, arguments);
    }

}
