/*
 * Runs a two-step lite login in the background. First it POSTs the phone number and one-time token
 * to the auth endpoint as an authorization-code grant and saves the tokens that come back. When
 * those tokens are valid, it fetches the customer profile with the new access token. A loading
 * dialog can be shown before the work and is dismissed afterwards. The callback reports success
 * only when the last response obtained is HTTP 200, which is the auth response itself if the
 * profile step was skipped.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginValidationCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NameValuePair;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

class LiteLoginAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String msisdn;
    private final String token;
    private final boolean showLoadingDialog;
    private final GenericTaskCallback callback;

    private LoadingDialog loadingDialog;
    /**
     * The Activity is held weakly, so get() can return null once it has been collected. Each
     * lifecycle step checks for that before using it.
     */
    private final WeakReference<Activity> weakReferenceContext;

    private LiteLoginAsyncTask(Activity context, String msisdn, String token, GenericTaskCallback callback, boolean showLoadingDialog) {

        this.weakReferenceContext = new WeakReference<>(context);

        this.msisdn = msisdn;
        this.token = token;

        this.callback = callback;
        this.showLoadingDialog = showLoadingDialog;
    }


    /**
     * The public entry point always shows the loading dialog and passes the login validation
     * callback on as the generic task callback.
     */
    public LiteLoginAsyncTask(Activity context, String msisdn, String token, LiteLoginValidationCallback callback) {

        this(context, msisdn, token, callback, true);
    }



    @Override
    public void onPreExecute() {

        // The dialog is created only when requested and while the Activity is still reachable, so
        // loadingDialog can stay null; onPostExecute checks for that.
        if(this.showLoadingDialog && this.weakReferenceContext.get() != null) {

            this.loadingDialog =
                    new LoadingDialog(this.weakReferenceContext.get(), R.string.please_wait, R.string.validating_information);

            this.loadingDialog.showDialog();
        }
    }



    @Override
    public ApiResponse doInBackground(Void... params) {

        ApiResponse apiResponse = null;

        // If the Activity is gone, no request is made and null is returned, which onPostExecute
        // sends down the error path.
        if(this.weakReferenceContext.get() != null) {

            final Activity context = this.weakReferenceContext.get();

            List<NameValuePair> nameValuePair = new ArrayList<>();
            nameValuePair.add(new NameValuePair("grant_type", "authorization_code"));
            nameValuePair.add(new NameValuePair("msisdn", this.msisdn));
            nameValuePair.add(new NameValuePair("token", this.token));

            apiResponse = ApiClient.performHttpRequest(new ApiRequest(context, null, ApiEndpoints.getAuthUrl(),
                                                                      "POST", null, nameValuePair, null, true));

            if(apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {

                // The auth response body is handed to Tokens.save with the context. A null or
                // invalid result skips the profile request, leaving the auth response as the task
                // result.
                Tokens tokens = Tokens.save(context, (String) apiResponse.getResponseContent());

                if(tokens != null && tokens.isValid()) {

                    ApiRequest apiRequest = new ApiRequest(tokens.getAccessToken(), ApiEndpoints.getNewCustomerProfileUrl(), null, context);
                    // The profile request carries the msisdn as a header as well as the bearer
                    // token from the freshly saved tokens.
                    apiRequest.addHeader("msisdn", this.msisdn);

                    apiResponse = ApiClient.performHttpRequest(apiRequest);
                }
            }
        }

        return apiResponse;
    }



    @Override
    public void onPostExecute(ApiResponse apiResponse) {

        if(this.showLoadingDialog && this.loadingDialog != null)
            this.loadingDialog.dismissDialog();

        // A null response, from a collected Activity, reaches onTaskCompletedWithError as null.
        if(apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK)
            this.callback.onTaskCompletedSuccessfully(apiResponse);

        else
            this.callback.onTaskCompletedWithError(apiResponse);
    }
}
