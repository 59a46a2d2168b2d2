/*
 * Connects a list task to the service selection screen. Loading start and end events trigger a
 * refresh post and an async list refresh. Success shows the list under the stored header, and the
 * raw result string is cached under the stored key.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Primește lista de servicii pentru {@link SelectServiceActivity}; la 403 invalidează sesiunea, la alte erori
 * afișează mesajul, iar rezultatul brut îl salvează în cache.
 */
public final class SelectServiceCallback implements ListTaskCallback {
    final SelectServiceActivity activity;
    /**
     * Header text passed unchanged, together with the result list, to showServiceList.
     */
    final String headerForTransaction;
    final String cacheKey;

    public SelectServiceCallback(SelectServiceActivity activity, String headerForTransaction, String cacheKey) {
        this.activity = activity;
        this.headerForTransaction = headerForTransaction;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void onDismissLoadingAnimation() {
        activity.refreshListAsync();
    }

    @Override
    public final void onStartLoadingAnimation() {
        SelectServiceActivity.postRefresh(this.activity);
    }

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList result) {
        this.activity.showServiceList(this.headerForTransaction, result);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {
        // A 403 shows the invalid-token dialog and returns early, so no error dialog and no log
        // report follow.
        if (HttpURLConnection.HTTP_FORBIDDEN == apiResponse.getResponseCode()) {
            SessionInvalidator.showInvalidTokenDialog(SelectServiceActivity.getContextActivity(this.activity));
            return;
        }
        // With an empty error message the generic error string is shown; otherwise the text is
        // built from the error code and message.
        String message = androidx.navigation.o_2.isErrorMessageEmpty(apiResponse)
                         ? activity.getString(R.string.error_processing_request)
                         : AppUtils.buildErrorMessage(apiResponse.getMessageError().getCode(), apiResponse.getMessageError().getMessage());
        activity.showErrorDialog(R.string.empty_title, message);
        String logTag = AppUtils.buildLogTag(CreatePaymentExtensionConfirmationActivity.class, "getAllOrOutageVoiceSubscriptions.onTaskCompletedWithError",
                "Error");
        // Runs after the dialog for every non-403 error, reading the error code from the response
        // again.
        androidx.navigation.o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), android.util.Log.ERROR,
                logTag);
    }

    @Override
    public final void storeValueInCache(String result) {
        // Stores the raw string with the cache's default expiration rather than a computed one.
        CacheFacade.putCachedWithDefaultExpiration(this.cacheKey, result);
    }
}
