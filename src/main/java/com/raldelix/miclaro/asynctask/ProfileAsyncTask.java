/*
 * Fetches the customer profile using the stored access token while a loading dialog is on screen.
 * The dialog is created and shown in onPreExecute and dismissed in onPostExecute. If a callback is
 * set, HTTP 200 goes to onTaskCompletedSuccessfully and any other status goes to
 * onTaskCompletedWithError.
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

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

class ProfileAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final GenericTaskCallback callback;

    private LoadingDialog loadingDialog;
    private final WeakReference<Activity> weakContext;

    private ProfileAsyncTask(Activity context, GenericTaskCallback callback) {

        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }


    public ProfileAsyncTask(Activity context, GenericTaskCallback callback, int unused) {

        this(context, callback);
    }


    @Override
    public void onPreExecute() {

        // The dialog is created here from whatever the weak reference holds at that moment, so
        // loadingDialog stays null until onPreExecute has run.
        this.loadingDialog =
                new LoadingDialog(this.weakContext.get(), R.string.please_wait, R.string.quering_information);


        this.loadingDialog.showDialog();
    }


    @Override
    public ApiResponse doInBackground(String... params) {

        Activity context = this.weakContext.get();

        String accessToken = Tokens.getAccessToken(context);

        // This uses the same request form as the lite login's profile step: the token, the profile
        // URL, no extra map, then the context.
        ApiRequest apiRequest =
                new ApiRequest(accessToken, ApiEndpoints.getNewCustomerProfileUrl(),
                               null, context);

        return ApiClient.performHttpRequest(apiRequest);
    }


    @Override
    public void onPostExecute(ApiResponse response) {

        // The dialog is dismissed before the callback, so it closes even when the callback is
        // null.
        this.loadingDialog.dismissDialog();

        if(this.callback != null) {

            if(response.getResponseCode() == HttpURLConnection.HTTP_OK)
                this.callback.onTaskCompletedSuccessfully(response);

            else
                this.callback.onTaskCompletedWithError(response);
        }
    }
}
