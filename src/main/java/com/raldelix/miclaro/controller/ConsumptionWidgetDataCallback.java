/*
 * Connects a list-loading task to the widget configuration screen. It shows and hides the loading
 * dialog around the task, caches the raw response and hands the loaded list to the activity. A
 * failure becomes a message dialog.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ListTaskCallback;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiResponse;

import java.util.ArrayList;

public final class ConsumptionWidgetDataCallback implements ListTaskCallback
{
    final ConsumptionWidgetConfigurationActivity activity;
    final LoadingDialog loadingDialog;


    public ConsumptionWidgetDataCallback(final ConsumptionWidgetConfigurationActivity activity, final LoadingDialog loadingDialog)
    {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onDismissLoadingAnimation()
    {
        loadingDialog.dismissDialog();
    }

    @Override
    public void onStartLoadingAnimation()
    {
        loadingDialog.showDialog();
    }

    @Override
    public void storeValueInCache(final String stringToCache)
    {
        // The raw response string is stored under the registered-services key with the default
        // expiration, so later reads of that key can reuse it until it expires.
        CacheFacade.putCachedWithDefaultExpiration(CacheKeys.KEY_REGISTERED_SERVICES, stringToCache);
    }

    @Override
    public void onTaskCompletedSuccessfully(final ArrayList workingList)
    {
        activity.showSubscriptions(workingList);
    }

    @Override
    public void onTaskCompletedWithError(final ApiResponse apiResponse)
    {
        // Only a 403 gets the invalid-token text; every other code, including other 4xx and 5xx
        // codes, gets the generic processing error.
        if(apiResponse.getResponseCode() == 403)
        {
            activity.showMessageDialog(R.string.empty_title, R.string.invalid_token_http_403, true);
        }
        else {
            activity.showMessageDialog(R.string.empty_title, R.string.error_processing_request, true);
        }
    }
}
