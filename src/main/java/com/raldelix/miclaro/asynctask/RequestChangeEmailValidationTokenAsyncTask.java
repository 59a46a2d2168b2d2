/*
 * Requests a validation token for changing the account email. It POSTs a JSON body of password,
 * new email and current email, with the stored access token, to the customers
 * "/changeEmailTokenNew" URL. A loading dialog built in the constructor is shown before the
 * request and dismissed after it. If a callback is set, HTTP 200 is success and any other status
 * is an error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class RequestChangeEmailValidationTokenAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final GenericTaskCallback callback;
    private final WeakReference<Activity> weakContext;

    private final LoadingDialog loadingDialog;

    private RequestChangeEmailValidationTokenAsyncTask(Activity context, GenericTaskCallback callback) {

        this.weakContext = new WeakReference<>(context);
        this.callback = callback;

        // The dialog is built eagerly from the Activity given, so the task must be created while
        // that Activity is usable.
        this.loadingDialog = new LoadingDialog(context, R.string.please_wait, R.string.processing_request);
    }


    public RequestChangeEmailValidationTokenAsyncTask(Activity context, GenericTaskCallback callback, int unused) {

        this(context, callback);
    }


    @Override
    public void onPreExecute() {

        this.loadingDialog.showDialog();
    }


    @Override
    public ApiResponse doInBackground(String... params) {

        HashMap<String, String> map = new HashMap<>();
        // execute needs three strings in this order: password, new email, current email.
        map.put("password", params[0]);
        map.put("email", params[1]);
        map.put("currentEmail", params[2]);

        // For example, a password "p", new email "a@x" and current email "b@x" serialize to
        // {"password":"p","email":"a@x","currentEmail":"b@x"}, with key order following HashMap
        // iteration.
        String body = new Gson().toJson(map);

        Activity context = this.weakContext.get();

        String accessToken = Tokens.getAccessToken(context);

        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The URL is the customers base plus "/changeEmailTokenNew", and the request carries the
        // bearer token read just above.
        String requestUrl = androidx.navigation.o_2.buildCustomersUrl(new StringBuilder(), "/changeEmailTokenNew");

        ApiRequest apiRequest =
                new ApiRequest(context, accessToken, requestUrl, "POST", body, null, null, false);

        return ApiClient.performHttpRequest(apiRequest);
    }


    @Override
    public void onPostExecute(ApiResponse response) {

        // The dialog is dismissed before the callback, so it closes whatever the response is and
        // even when no callback is set.
        this.loadingDialog.dismissDialog();

        if(this.callback != null) {

            if(response.getResponseCode() == HttpURLConnection.HTTP_OK )
                this.callback.onTaskCompletedSuccessfully(response);

            else
                this.callback.onTaskCompletedWithError(response);
        }
    }
}
