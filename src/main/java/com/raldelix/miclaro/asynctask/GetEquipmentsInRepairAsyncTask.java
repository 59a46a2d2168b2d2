/*
 * Fetches the repairs list for the current user and passes the raw response to a
 * GenericTaskCallback. The URL is built as a template, its placeholder is filled with the user id
 * through String.format, and the request carries the stored access token. Only a 200 response that
 * arrives while the Activity is still alive counts as success.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import androidx.navigation.o_2;

import java.lang.ref.WeakReference;

class GetEquipmentsInRepairAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final WeakReference<Activity> weakReferenceContext;
    private final GenericTaskCallback callback;

    public GetEquipmentsInRepairAsyncTask(Activity context, GenericTaskCallback callback)
    {
        this.weakReferenceContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... params)
    {
        Activity currentActivity = this.weakReferenceContext.get();
        if(currentActivity != null)
        {
            String token = Tokens.getAccessToken(currentActivity);
            String userId = o_2.getActivityUserId(currentActivity);

            // The built URL is used as a format string, with userId substituted into its
            // placeholder on the next line.
            String url = o_2.buildIdPlaceholderUrl(new StringBuilder(), "/repairs");
            String formattedUrl = String.format(url, userId);

            ApiRequest apiRequest = new ApiRequest(token, formattedUrl, null, currentActivity);

            return ApiClient.performHttpRequest2(apiRequest);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse)
    {
        Activity currentActivity = this.weakReferenceContext.get();
        // The Activity is checked again at completion, so a 200 response that arrives after the
        // Activity was collected is reported as an error.
        if(apiResponse != null && currentActivity != null)
        {
            if(apiResponse.getResponseCode() == 200)
            {
                this.callback.onTaskCompletedSuccessfully(apiResponse);
            }
            else
            {
                this.callback.onTaskCompletedWithError(apiResponse);
            }
        }
        else
        {
            // A null response or a missing Activity produces a synthetic response with code 303,
            // so the callback always gets a non-null ApiResponse. For example, if the Activity is
            // gone, doInBackground returns null and the callback receives the error with code 303.
            ApiResponse defaultErrorResponse = new ApiResponse();
            defaultErrorResponse.setResponseCode(303);
            this.callback.onTaskCompletedWithError(defaultErrorResponse);
        }
    }
}
