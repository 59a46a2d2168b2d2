/*
 * Receives the outcome of the task that loads the subscriptions available for a new payment
 * extension, and drives CreatePaExtActivity with it. A 403 status opens the invalid-token dialog.
 * Any other error shows a close dialog with either the server's formatted code and message or a
 * generic string, and then reports the error to the log. Serialized results are cached under a
 * fixed key with the default expiration, and showAvailability hands a parsed result to the
 * activity. The loading-animation hooks are empty, so this callback shows no progress state.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.LoadingAnimationCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailability;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;

public final class CreatePaExtCallback implements LoadingAnimationCallback
{
    final CreatePaExtActivity createPaExtActivity;
    public CreatePaExtCallback(final CreatePaExtActivity createPaExtActivity)
    {
        this.createPaExtActivity = createPaExtActivity;
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse response)
    {
        // A forbidden response is handled as an invalid session, so this path shows no error
        // dialog and writes no log report.
        if (HttpURLConnection.HTTP_FORBIDDEN == response.getStatusCode())
        {
            SessionInvalidator.showInvalidTokenDialog(this.createPaExtActivity);
        }
        else
        {
            String message;
            if (!androidx.navigation.o_2.isErrorMessageEmpty(response))
            {
                message = AppUtils.formatErrorMessage(response.getError().getCode(),
                        response.getError().getMessage());
            }
            else
            {
                message = this.createPaExtActivity.getString(R.string.error_processing_request);
            }
            this.createPaExtActivity.showConfirmDialog(R.string.empty_title, message,
                    R.string.close_capitalized, true);
            final String errorTag = AppUtils.buildLogTag(CreatePaymentExtensionConfirmationActivity.class,
                    "getAvailableSubscriptions.onTaskCompletedWithError", "Error");
            // The error code is read here whichever message branch ran, so response.getError()
            // must be non-null on this path.
            androidx.navigation.o_2.reportApiError(response, response.getError().getCode(), Log.ERROR, errorTag);
        }
    }

    @Override
    public void onStartLoadingAnimation()
    {
    }

    @Override
    public void onDismissLoadingAnimation()
    {
    }

    @Override
    public void storeValueInCache(final String serializedPaExtAgreementAvailability)
    {
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_AVAILABLE_SUBSCRIPTIONS_FOR_CREATING_PA_EXT,
                serializedPaExtAgreementAvailability);
    }

    public void showAvailability(final PaExtAgreementAvailability paExtAgreementAvailability)
    {
        this.createPaExtActivity.showAvailabilities(paExtAgreementAvailability);
    }

}
