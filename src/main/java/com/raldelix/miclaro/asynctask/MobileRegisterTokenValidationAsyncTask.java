/*
 * Validates a token during mobile registration or recovery. It POSTs a JSON body of token, msisdn
 * and isRecovering to the verify endpoint's "/validateByToken" path, sending no access token. A
 * loading dialog is built in the constructor, shown in onPreExecute and dismissed in onPostExecute
 * before the callback hears the outcome. HTTP 200 counts as success; any other status is an error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TokenValidationErrorCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class MobileRegisterTokenValidationAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final GenericTaskCallback callback;

    private final WeakReference<Activity> weakReferenceContext;
    private final LoadingDialog loadingDialog;

    private MobileRegisterTokenValidationAsyncTask(Activity context, GenericTaskCallback callback) {

        this.weakReferenceContext = new WeakReference<>(context);
        this.callback = callback;

        // The dialog is built eagerly from the Activity passed in, so the task must be created
        // while that Activity is usable.
        this.loadingDialog = new LoadingDialog(context, R.string.please_wait, R.string.validating_entered_data);
    }


    public MobileRegisterTokenValidationAsyncTask(Activity context, TokenValidationErrorCallback callback) {

        // The cast throws ClassCastException if the given callback does not also implement
        // GenericTaskCallback.
        this(context, (GenericTaskCallback) callback);
    }


    @Override
    public void onPreExecute() {

        this.loadingDialog.showDialog();
    }


    @Override
    public ApiResponse doInBackground(String... params) {

        HashMap<String, String> map = new HashMap<>();
        // execute needs three strings in this order: token, msisdn, then the recovering flag as
        // text.
        map.put("token", params[0]);
        map.put("msisdn", params[1]);
        map.put("isRecovering", params[2]);

        String body = new Gson().toJson(map);

        Context context = this.weakReferenceContext.get();

        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The URL is the verify endpoint plus "/validateByToken", and null is passed as the access
        // token.
        String requestUrl = ApiEndpoints.getVerifyUrl() + "/validateByToken";

        ApiRequest validateTokenApiRequest =
                new ApiRequest(context, null, requestUrl, "POST", body, null, null, false);

        return ApiClient.performHttpRequest(validateTokenApiRequest);
    }


    @Override
    public void onPostExecute(ApiResponse response) {

        // The dialog is dismissed first, so it closes whatever the response is and even when no
        // callback is set.
        this.loadingDialog.dismissDialog();

        if(this.callback != null) {

            if(response.getResponseCode() == HttpURLConnection.HTTP_OK)
                this.callback.onTaskCompletedSuccessfully(response);

            else
                this.callback.onTaskCompletedWithError(response);
        }
    }
}
