/*
 * Creates an SSO user by POSTing a caller-supplied body to the customers "/createUserSso" URL,
 * with no access token. The context and callback are both read from the launcher through its
 * static accessors. A loading dialog built in the constructor covers the request. Success is HTTP
 * 201 Created; every other status is an error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.net.HttpURLConnection;
import java.util.HashMap;

class RegisterTaskAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final LoadingDialog loadingDialog;
    final RegisterTaskLauncher launcher;

    private RegisterTaskAsyncTask(RegisterTaskLauncher launcher) {

        this.launcher = launcher;

        // The dialog takes the launcher's context at construction, so the launcher must already
        // hold a usable Activity.
        this.loadingDialog =
                new LoadingDialog(RegisterTaskLauncher.getContext(launcher), R.string.please_wait,
                                  R.string.validating_entered_data);
    }


    public RegisterTaskAsyncTask(RegisterTaskLauncher launcher, int unused) {

        this(launcher);
    }


    @Override
    public void onPreExecute() {

        this.loadingDialog.showDialog();
    }


    @Override
    public ApiResponse doInBackground(String... params) {

        Activity context = RegisterTaskLauncher.getContext(this.launcher);

        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String requestUrl =
                androidx.navigation.o_2.buildCustomersUrl(new StringBuilder(), "/createUserSso");
        // params[0] is sent as-is as the request body, so it must already be serialized.
        String serviceData = params[0];

        ApiRequest validateTokenApiRequest = new ApiRequest(context, null, requestUrl, "POST", serviceData,
                                                            null, null, false);

        return ApiClient.performHttpRequest(validateTokenApiRequest);
    }


    @Override
    public void onPostExecute(ApiResponse response) {

        this.loadingDialog.dismissDialog();

        // The callback is read from the launcher when the result arrives; if it is null, nothing
        // is reported.
        if(RegisterTaskLauncher.getGenericAsyncTaskCallback(this.launcher) != null) {

            // Only 201 counts as success here, so a 200 reply goes to onTaskCompletedWithError.
            if(response.getResponseCode() == HttpURLConnection.HTTP_CREATED)
                RegisterTaskLauncher.getGenericAsyncTaskCallback(this.launcher).onTaskCompletedSuccessfully(response);
            else
                RegisterTaskLauncher.getGenericAsyncTaskCallback(this.launcher).onTaskCompletedWithError(response);
        }
    }
}
