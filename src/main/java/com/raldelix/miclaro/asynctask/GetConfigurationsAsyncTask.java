/*
 * Downloads the app configurations, caches the raw JSON for a period read from resources, and
 * passes the parsed AppConfigurations to the callback. Only a 200 response whose parsed
 * configurations have non-null validations counts as success; every other outcome goes to
 * onTaskCompletedWithError. A null response is replaced by an empty ApiResponse, so the error
 * callback always receives an object.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.cachehandling.CacheKeys;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import androidx.navigation.o_2;

import java.lang.ref.WeakReference;

class GetConfigurationsAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private LoadingDialog loadingDialog;
    private final WeakReference<Activity> weakReferenceContext;
    private final boolean showLoadingDialog;
    private final AppConfigurationsCallback callback;

    public GetConfigurationsAsyncTask(Activity activityContext, boolean showLoadingDialog,  AppConfigurationsCallback callback)
    {
        this.weakReferenceContext = new WeakReference<>(activityContext);
        this.showLoadingDialog = showLoadingDialog;
        this.callback = callback;
    }

    @Override
    public void onPreExecute()
    {
        if((!this.showLoadingDialog) || (weakReferenceContext.get() == null))
            return;

        this.loadingDialog = new LoadingDialog(weakReferenceContext.get(),
                R.string.please_wait,
                R.string.quering_information);

        this.loadingDialog.showDialog();
    }

    @Override
    public ApiResponse doInBackground(Void... voids)
    {
        // Returns null when the Activity has been collected, and onPostExecute turns that into an
        // error carrying a new ApiResponse.
        if(this.weakReferenceContext.get() == null)
            return null;

        Context context = this.weakReferenceContext.get();

        // Sent without a token and with no method or body given.
        return ApiClient.performHttpRequest2(new ApiRequest(null, ApiEndpoints.getConfigurationsUrl(), null, context));

    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        if(showLoadingDialog)
            this.loadingDialog.dismissDialog();
        if(apiResponse != null)
        {
            if(apiResponse.getResponseCode() == 200)
            {
                AppConfigurations configurations = o_2.fromJson(AppConfigurations.class, (String) apiResponse.getResponseContent());

                // Non-null validations are part of the success test; configurations without them
                // are neither cached nor delivered.
                if((configurations != null) && (configurations.getValidations() != null))
                {
                    // The cache write needs the Activity to read the expiry resource, but the
                    // callback runs even if the Activity is gone.
                    if(weakReferenceContext.get() != null){
                        CacheFacade.putCachedWithExpiration(CacheKeys.KEY_APP_CONFIGURATIONS,
                                (String) apiResponse.getResponseContent(), this.weakReferenceContext.get().getResources().getInteger(R.integer.sv_cache_credit_cards_time_six_hours));
                    }

                    // The callback is optional in every branch; when it is null, the outcome is
                    // simply not reported.
                    if(callback != null)
                        callback.onAppConfigurationsLoaded(configurations);
                }
                else {
                    if (callback != null)
                        callback.onTaskCompletedWithError(apiResponse);
                }
            }
            else
            {
                // The callback is notified before the error is logged.
                if (callback != null)
                    callback.onTaskCompletedWithError(apiResponse);
                // Logs at level 4 with the server's error message, and only when the response
                // carries one.
                if(apiResponse.getMessageError() != null)
                {
                    AppUtils.logMessage(4, AppUtils.formatLogMessage(AppConfigurationsLoader.class, ".onPostExecute()", "Unknown error"), apiResponse.getMessageError().getErrorMessage());
                }
            }
        }
        else
        {
            // For example, if the Activity is collected during the request, doInBackground returns
            // null and the callback receives a new ApiResponse instead of null.
            if (callback != null)
                callback.onTaskCompletedWithError(new ApiResponse());
        }
    }
}
