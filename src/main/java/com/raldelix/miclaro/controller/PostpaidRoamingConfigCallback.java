/*
 * Handles the result of loading app configurations for postpaid roaming management. Success stores
 * the configurations and shows the management fragment. Failure may report the error body and
 * always shows a generic message. Both paths dismiss the loading dialog first.
 */
package com.raldelix.miclaro.controller;

import android.util.Log;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import androidx.navigation.o_2;

public final class PostpaidRoamingConfigCallback implements AppConfigurationsCallback
{
    final PostpaidRoamingManagementActivity activity;

    public PostpaidRoamingConfigCallback(final PostpaidRoamingManagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAppConfigurationsLoaded(final AppConfigurations appConfigurations)
    {
        PostpaidRoamingManagementActivity.getLoadingDialog(activity).dismissDialog();
        // The configurations are stored before the fragment is shown, so they are already set on
        // the activity when it appears.
        PostpaidRoamingManagementActivity.setAppConfigurations(activity, appConfigurations);
        PostpaidRoamingManagementActivity.showManagementFragment(activity);
    }

    @Override
    public final void onTaskCompletedWithError(final ApiResponse response)
    {
        PostpaidRoamingManagementActivity.getLoadingDialog(activity).dismissDialog();
        // The log tag names ActivatePrepaidRoamingActivity and setContent(), not this screen.
        final String tag = AppUtils.buildLogTag(ActivatePrepaidRoamingActivity.class, "setContent()", "Error");
        // The error is logged only when the response carries an error body.
        if (response != null && response.getMessageError() != null)
        {
            o_2.reportApiError(response, response.getMessageError().getCode(), Log.ERROR, tag);
        }
        // This dialog is shown whether or not the error was reported, including for a null
        // response.
        activity.showMessageDialogWithResource(R.string.empty_title, R.string.error_processing_request, true);
    }
}
