/*
 * Handles the result of a favorites request on the manage-favorites screen. On success it
 * dismisses the loading dialog and, when an intent was passed in, broadcasts that intent's
 * subscription locally. It then hands the response text to the activity. On error, a 403 shows the
 * invalid-token dialog, and any other failure is reported, logged and shown as a generic error.
 */
package com.raldelix.miclaro.controller;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class FavoriteSubscriptionCallback implements GenericTaskCallback {

    final ManagePrepaidFavoriteSubscriptionsActivity activity;
    /**
     * May be null, in which case no broadcast is sent.
     */
    final Intent data;

    public FavoriteSubscriptionCallback(ManagePrepaidFavoriteSubscriptionsActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onTaskCompletedSuccessfully(ApiResponse response) {
        ManagePrepaidFavoriteSubscriptionsActivity.getLoadingDialog(activity).dismissDialog();
        if (data != null) {
            Subscriptions subscription = (Subscriptions) data.getSerializableExtra(
                    "com.raldelix.miclaro.EXTRA_SERVICE");
            // Notify listeners that the service nickname changed
            Intent nicknameIntent = new Intent("com.raldelix.miclaro.UPDATE_SERVICE_NICKNAME");
            nicknameIntent.putExtra("com.raldelix.miclaro.EXTRA_SERVICE", subscription);
            // LocalBroadcastManager delivers only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(nicknameIntent);
        }
        // The response content must be a String; any other type throws ClassCastException here.
        ManagePrepaidFavoriteSubscriptionsActivity.onFavoritesLoaded(activity,
                (String) response.getResponseContent());
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse response) {
        // A 403 response leads to the invalid-token dialog instead of the generic error.
        if (response.getResponseCode() == 403) {
            ManagePrepaidFavoriteSubscriptionsActivity.getLoadingDialog(activity).dismissDialog();
            SessionInvalidator.showInvalidTokenDialog(ManagePrepaidFavoriteSubscriptionsActivity.getActivity(activity));
        } else {
            ManagePrepaidFavoriteSubscriptionsActivity.getLoadingDialog(activity).dismissDialog();
            String tag = AppUtils.buildLogTag(FavoriteSubscriptionCallback.class,
                    "onTaskCompletedWithError", "Error");
            // The error code is read from getMessageError, so this branch needs a message error
            // that is not null.
            androidx.navigation.o_2.reportApiError(response, response.getMessageError().getCode(), Log.INFO, tag);
            activity.showMessageDialogWithResource(R.string.empty_title,
                    R.string.error_processing_request, false);
        }
    }
}
