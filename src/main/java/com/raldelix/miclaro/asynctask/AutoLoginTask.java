/*
 * Runs the auto-login request off the main thread. doInBackground sends a customer profile request
 * built from the first parameter and an autologin header through ApiClient. onPostExecute then
 * picks the callback method by HTTP status. The activity is held weakly, and both steps stop early
 * once it is gone.
 */
package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_OK;

import android.os.AsyncTask;

import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;

/**
 * Attempt to auto login with the given access token.
 */
public class AutoLoginTask extends AsyncTask<String, Void, ApiResponse> {

   /**
    * A weak reference lets the activity be collected while the task runs, so every use of it must
    * first check for null.
    */
   private final WeakReference<LoginActivity> weakReferenceContext;
   private final GenericTaskCallback callback;

   public AutoLoginTask(LoginActivity context, GenericTaskCallback callback) {
        weakReferenceContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        // Returning null here makes onPostExecute exit without calling either callback.
        if (weakReferenceContext.get() == null) return null;
        // Get weak reference activity context
        LoginActivity loginActivity = weakReferenceContext.get();

        // Get the URL of the customer profile API
        String requestUrl = ApiEndpoints.getNewCustomerProfileUrl();

        // Create the request using some HttpRequest methods wrapper
        ApiRequest apiRequest = new ApiRequest(params[0], requestUrl, null, loginActivity);
        // The header value is the string "true".
        apiRequest.addHeader("autologin", true + "");

        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        if (response == null) return;

        // Check weak reference
        if (weakReferenceContext.get() == null) return;

        // Only status 200 counts as success. Any other code, including other 2xx codes such as
        // 201, goes to the error callback.
        if (response.getResponseCode() == HTTP_OK)
            callback.onTaskCompletedSuccessfully(response);
        else
            callback.onTaskCompletedWithError(response);
    }
}
