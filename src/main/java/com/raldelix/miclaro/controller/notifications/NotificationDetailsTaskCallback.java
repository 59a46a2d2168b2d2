/*
 * Callback for a list-returning task started from NotificationDetailsActivity. It toggles the
 * activity's progress_view around the task. On success it hands the results, plus the notification
 * action it was built with, to showNotificationContent. On error it shows the invalid-token dialog
 * for HTTP 403, or else a close-only dialog followed by an error report. storeValueInCache saves
 * the raw response body under the registered-services cache key.
 */
package com.raldelix.miclaro.controller.notifications;

import android.util.Log;
import android.view.View;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.entities.notifications.McPushNotificationAction;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.util.ArrayList;

public final class NotificationDetailsTaskCallback implements ListTaskCallback {

    final NotificationDetailsActivity activity;
    /**
     * Passed unchanged to showNotificationContent with the task results.
     */
    final McPushNotificationAction bodyType;

    public NotificationDetailsTaskCallback(NotificationDetailsActivity notificationDetailsActivity, McPushNotificationAction bodyType) {

        this.activity = notificationDetailsActivity;
        this.bodyType = bodyType;
    }

    @Override
    public final void onDismissLoadingAnimation() {

        this.activity.findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    @Override
    public final void onStartLoadingAnimation() {

        this.activity.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTaskCompletedSuccessfully(ArrayList cmsMessagesAndRecords) {

        NotificationDetailsActivity activity = this.activity;
        McPushNotificationAction reqType = this.bodyType;

        activity.showNotificationContent(reqType, cmsMessagesAndRecords);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse apiResponse) {

        NotificationDetailsActivity activity = this.activity;

        // A 403 is handled by the session invalidation dialog alone, with no message dialog or
        // error report after it.
        if(403 == apiResponse.getResponseCode())
            SessionInvalidator.showInvalidTokenDialog(activity);
        else {

            String errorMessage;
            // With an error body for which o_2.isErrorMessageEmpty returns false the server's own code and message
            // are shown; otherwise a generic message.
            if(apiResponse.getMessageError() != null && !o_2.isErrorMessageEmpty(apiResponse))
                errorMessage = AppUtils.formatErrorMessage(apiResponse.getMessageError().getCode(), apiResponse.getMessageError().getMessage());
            else
                errorMessage = activity.getString(R.string.error_processing_request);

            // Shown for every non-403 error, whichever message was chosen above.
            activity.showConfirmDialog(R.string.empty_title, errorMessage, R.string.close_capitalized, true);

            String logMessage = AppUtils.buildLogMessage(NotificationDetailsActivity.class, "executeGetUserSubscriptionsTask.onTaskCompletedWithError", "Error");
            // Reporting needs the server error code, so responses without an error body get the
            // dialog but no report.
            if(apiResponse.getMessageError() != null)
                o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(), Log.ERROR, logMessage);
        }
    }

    @Override
    public final void storeValueInCache(String responseBody) {

        // The body is cached as received, without parsing, with the cache's default expiration.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, responseBody);
    }
}
