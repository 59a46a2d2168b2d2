/*
 * Confirms a change of a duplicated login email by POSTing the email and a value to the customers
 * endpoint, showing a loading dialog while the request runs. onPreExecute creates and shows the
 * dialog on the main thread, and doInBackground performs the request. onPostExecute dismisses that
 * same dialog and then routes the response: 200 to onTaskCompletedSuccessfully, anything else to
 * onTaskCompletedWithError. The dialog field is the only mutable state, and it links the first
 * step to the last.
 */
package com.raldelix.miclaro.asynctask.emailduplicated;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link ConfirmTokenToChangeDuplicatedEmailForLoginAsyncTask}.
 */
public final class ConfirmTokenToChangeDuplicatedEmailForLoginTask {

static class ConfirmTokenToChangeDuplicatedEmailForLoginAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final com.raldelix.miclaro.asynctask.GenericTaskCallback callback;
    private LoadingDialog loadingDialog;
    final ConfirmTokenDuplicatedEmailLauncher launcher;

    ConfirmTokenToChangeDuplicatedEmailForLoginAsyncTask(ConfirmTokenDuplicatedEmailLauncher launcher,
                                                         Activity activity, com.raldelix.miclaro.asynctask.GenericTaskCallback callback) {
        this.launcher = launcher;
        this.weakContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The dialog must be created here, before doInBackground, because onPostExecute dismisses
        // it unconditionally.
        loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.processing_request);
        loadingDialog.showDialog();
    }

    @Override
    protected ApiResponse doInBackground(String... params) {

        // execute takes two strings: params[0] becomes the email field and params[1] the value
        // field.
        HashMap<String, String> duplicatedEmailParams = new HashMap<>();
        duplicatedEmailParams.put("email", params[0]);
        duplicatedEmailParams.put("value", params[1]);
        String requestBody = new Gson().toJson(duplicatedEmailParams);

        String jwt = Tokens.getAccessToken(weakContext.get());
        // The path is the customers URL with the /finishChangeDuplicateEmail suffix; no user id is
        // formatted into it.
        String path = o_2.buildCustomersUrl(new StringBuilder(), "/finishChangeDuplicateEmail");
        ApiRequest apiRequest = new ApiRequest(weakContext.get(), jwt, path, "POST", requestBody, null, null, false);

        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        loadingDialog.dismissDialog();

        // A null callback skips reporting, but the dialog has already been dismissed above.
        if (null != callback){
            if (apiResponse.getResponseCode() == 200)
                callback.onTaskCompletedSuccessfully(apiResponse);
            else
                callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
