/*
 * Fetches the map's location list over HTTP on a worker thread and reports it to a
 * GenericTaskCallback on the main thread. Status 200 goes to onTaskCompletedSuccessfully and any
 * other code goes to onTaskCompletedWithError, each with the whole ApiResponse.
 */
package com.raldelix.miclaro.asynctask.map;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

class GetLocationsForMapAsyncTask extends AsyncTask<Void, Void, ApiResponse>
{
    private final WeakReference<Context> context;
    private final GenericTaskCallback callback;

    public GetLocationsForMapAsyncTask(final Context context, final GenericTaskCallback callback)
    {
        this.context = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... params)
    {
        // The weak reference may already be cleared, so this context can be null; it is passed on
        // unchecked.
        final Context context = this.context.get();
        // The hourMode query value is fixed, so every fetch asks for the same list form.
        final String url = ApiEndpoints.DOMAIN + "locations?hourMode=no-edit";
        final ApiRequest request = new ApiRequest(null, url, null, context);
        final ApiResponse response = ApiClient.performHttpRequest2(request);

        return response;
    }

    @Override
    public void onPostExecute(ApiResponse response)
    {
        super.onPostExecute(response);

        // Only exactly 200 counts as success; a 201 or 204, for example, is routed to the error
        // callback.
        final int response_code = response.getResponseCode();

        if (response_code == 200)
            callback.onTaskCompletedSuccessfully(response);
        else
            callback.onTaskCompletedWithError(response);
    }
}
