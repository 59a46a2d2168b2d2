/*
 * Sends a service number to the customers /updateLoginGo endpoint as a POST and reports the
 * outcome to a callback. The public constructor takes a SubscriptionSelectionCallback and passes
 * it, cast to GenericTaskCallback, to the private constructor, which holds the Activity only
 * through a weak reference. onPreExecute shows a loading dialog and doInBackground sends the
 * request. onPostExecute closes the dialog and then uses the status code to choose between success
 * and error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.SubscriptionSelectionCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link UpdateLoginGoAsyncTask}.
 */
public final class UpdateLoginGoTask {

/**
 * Only the first execute argument is read; it becomes the msisdn field of the body.
 */
static class UpdateLoginGoAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    public UpdateLoginGoAsyncTask(Activity context, SubscriptionSelectionCallback callback) {
        this(context, (GenericTaskCallback) callback);
    }

    @Override
    public void onPreExecute() {
        // The dialog is created here on the main thread, and onPostExecute dismisses it directly.
        // The task depends on AsyncTask running this method before onPostExecute.
        this.loadingDialog = new LoadingDialog(this.weakContext.get(), R.string.please_wait, R.string.processing_request);
        this.loadingDialog.showDialog();
    }

    private UpdateLoginGoAsyncTask(Activity context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        Activity context = this.weakContext.get();
        String accessToken = Tokens.getAccessToken(context);
        HashMap<String, Object> bodyParameters = new HashMap<>();
        // execute must receive at least one string. params[0] is sent as {"msisdn": value}.
        bodyParameters.put("msisdn", params[0]);
        String body = (new Gson()).toJson(bodyParameters);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = o_2.buildCustomersUrl(new StringBuilder(), "/updateLoginGo");
        // The request is a POST to the URL from o_2.buildCustomersUrl, carrying the access token
        // read from the same context. The response is passed to onPostExecute unchanged.
        return ApiClient.performHttpRequest2(new ApiRequest(context, accessToken, url, "POST", body, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        if(this.callback != null) {
            // Only status 200 counts as success; any other code, including other 2xx codes, goes
            // to onTaskCompletedWithError. When there is no callback, the response is dropped
            // after the dialog closes.
            if (apiResponse.getResponseCode() == 200)
                this.callback.onTaskCompletedSuccessfully(apiResponse);
            else
                this.callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
