/*
 * Handles the postpaid roaming state query. A loaded state is stored and the next roaming request
 * starts. An error closes the loading dialog and picks one of three dialogs based on the response.
 */
package com.raldelix.miclaro.controller;

import android.text.TextUtils;
import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.PostpaidRoamingCallback;
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

public final class PostpaidRoamingInfoCallback implements PostpaidRoamingCallback
{
    final PostpaidRoamingManagementActivity activity;

    public PostpaidRoamingInfoCallback(final PostpaidRoamingManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPostpaidRoamingInfoLoaded(final PostpaidRoamingInfo postpaidRoamingInfo)
    {
        // The loading dialog stays open on success because requestRoamingOperation follows. The
        // info is stored first, so it is set before that request begins.
        PostpaidRoamingManagementActivity.setPostpaidRoamingInfo(activity, postpaidRoamingInfo);
        PostpaidRoamingManagementActivity.requestRoamingOperation(activity);
    }

    @Override
    public final void onTaskCompletedWithError(final ApiResponse response)
    {
        PostpaidRoamingManagementActivity.getLoadingDialog(activity).dismissDialog();
        // A null response falls through to the generic error.
        if(response != null)
        {
            // A 403 goes to the invalid-token dialog rather than a message dialog.
            if(response.getResponseCode() == 403){
                SessionInvalidator.showInvalidTokenDialog(activity);
            }
            else {
                // A non-empty error code is combined with the server message by
                // AppUtils.getErrorMessage, then shown in a confirm dialog and logged. An empty or
                // null code shows the generic error.
                if (!TextUtils.isEmpty(response.getMessageError().getCode()))
                {
                    final String message = AppUtils.getErrorMessage(response.getMessageError().getCode(), response.getMessageError().getMessage());
                    activity.showConfirmDialog(R.string.empty_title, message, R.string.accept, true);
                    AppUtils.log(Log.ERROR, AppUtils.buildLogTag(ActivatePrepaidRoamingActivity.class, "queryPostpaidRoamingState()", "Error"), message);
                } else {
                    activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
                }
            }
        }
        else{
            activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
