/*
 * Turns the CMS text request into two values for the validation screen: the token error message
 * and the validation type text.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Preia din CMS textul de eroare și textul pentru tipul de validare al tokenului și le trimite către
 * {@link ValidateTransactionActivity}.
 */
public final class ValidateTransactionTokenCallback implements MapResultCallback {
    final ValidateTransactionActivity activity;
    final String cmsErrorKey;
    final String cmsKey;

    public ValidateTransactionTokenCallback(ValidateTransactionActivity activity, String cmsErrorKey, String cmsKey) {
        this.activity = activity;
        this.cmsErrorKey = cmsErrorKey;
        this.cmsKey = cmsKey;
    }

    @Override
    public final void onTaskCompletedSuccessfully(Map result) {
        // Both values come from the same map by their stored keys, and a missing key yields null
        // for that value.
        HashMap messages = (HashMap) result;
        // The error message is set before the view is updated, on both paths.
        ValidateTransactionActivity.setTokenErrorMessage(activity, (String) messages.get(cmsErrorKey));
        ValidateTransactionActivity.updateValidationTypeView(this.activity, (String) messages.get(cmsKey));
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        ValidateTransactionActivity.setTokenErrorMessage(activity,
                activity.getString(R.string.service_not_valid_for_send_token_message));
        // On failure the error text falls back to a string resource, and the validation type view
        // receives null.
        ValidateTransactionActivity.updateValidationTypeView(this.activity, null);
    }
}
