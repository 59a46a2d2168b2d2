/*
 * Logs the result of the roaming zones query report sent from the roaming zones fragment and
 * changes no UI. Success writes the response code at INFO level under a tag built from the
 * fragment class. Failure forwards the error and its status code through o_2.reportApiError, but
 * only when the response, its error and a non-empty message are all present.
 */
package com.raldelix.miclaro.controller.offers;

import android.util.Log;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class RoamingZonesQueryListener implements GenericTaskCallback
{
    final RoamingZonesFragment fragment;

    public RoamingZonesQueryListener(final RoamingZonesFragment zonesFragment)
    {
        this.fragment = zonesFragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(final ApiResponse apiResponse)
    {
        AppUtils.logError(Log.INFO, AppUtils.buildLogTag(RoamingZonesFragment.class,
                ".reportRoamingZonesQuery()", "Result"), String.valueOf(apiResponse.getResponseCode()));
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        if (apiResponse != null)
        {
            if (apiResponse.getMessageError() != null)
            {
                // Example: an error whose message is null or empty is dropped, and nothing is
                // logged.
                if (apiResponse.getMessageError().getMessage() != null && !apiResponse.getMessageError().getMessage().isEmpty())
                {
                    final String tag = AppUtils.buildLogTag(RoamingZonesFragment.class, ".reportRoamingZonesQuery()", "Result");
                    o_2.reportApiError(apiResponse, String.valueOf(apiResponse.getMessageError().getStatusCode()), Log.INFO, tag);
                }
            }
        }
    }
}
