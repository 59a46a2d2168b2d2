/*
 * Changes the signed-in user's password by posting the old and new passwords to the customers
 * /passwordUpdate endpoint. The public constructor passes a UserCredentialsErrorCallback, cast to
 * GenericTaskCallback, to the private constructor, which holds the Activity weakly. The loading
 * dialog shown in onPreExecute is closed in onPostExecute. After that, the status code decides
 * between success and error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.UserCredentialsErrorCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link UpdateUserPasswordAsyncTask}.
 */
public final class UpdateUserPasswordTask {

static class UpdateUserPasswordAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    public UpdateUserPasswordAsyncTask(Activity context, UserCredentialsErrorCallback callback) {
        this(context, (GenericTaskCallback) callback);
    }

    @Override
    public void onPreExecute() {
        // The dialog uses the "validating entered data" text. onPostExecute dismisses it
        // unconditionally, so the task depends on AsyncTask calling onPreExecute first.
        this.loadingDialog = new LoadingDialog(this.weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        this.loadingDialog.showDialog();
    }

    private UpdateUserPasswordAsyncTask(Activity context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        Activity context = this.weakContext.get();
        HashMap<String, Object> bodyParameters = new HashMap<>();
        // The argument order is execute(oldPassword, newPassword). params[0] is the old password
        // and params[1] the new one, even though the new one is put in the map first, which is
        // harmless because a HashMap keeps no order.
        bodyParameters.put("newPassword", params[1]);
        bodyParameters.put("oldPassword", params[0]);
        String body = (new Gson()).toJson(bodyParameters);
        String accessToken = Tokens.getAccessToken(context);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = o_2.buildCustomersUrl(new StringBuilder(), "/passwordUpdate");
        // The POST carries the access token read from the same weakly held context.
        return ApiClient.performHttpRequest2(new ApiRequest(context, accessToken, url, "POST", body, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();

        if(this.callback != null) {
            // Only status 200 counts as success. The callback, when present, receives the raw
            // response in both cases.
            if (apiResponse.getResponseCode() == 200)
                this.callback.onTaskCompletedSuccessfully(apiResponse);
            else
                this.callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
