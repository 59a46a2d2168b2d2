/*
 * Validates a registration token for an email by showing a loading dialog, posting the entered
 * value and the email as JSON to the customers "/validateToken" endpoint, then dismissing the
 * dialog and reporting to the listener. Unlike the email-change task, it sends no access token,
 * and it builds the JSON with Gson directly. The activity is held weakly and read in onPreExecute
 * and doInBackground.
 */
package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_OK;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TokenTaskListener;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link EmailConfirmationRegisterAsyncTask}.
 */
public final class EmailConfirmationRegisterTask {

static class EmailConfirmationRegisterAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    /**
     * The listener is cast to GenericTaskCallback, so it must implement both types.
     */
    public EmailConfirmationRegisterAsyncTask(Activity activity, TokenTaskListener callback) {
        this(activity, (GenericTaskCallback)callback);
    }

    @Override
    public void onPreExecute() {
        loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        loadingDialog.showDialog();
    }

    private EmailConfirmationRegisterAsyncTask(Activity activity, GenericTaskCallback callback){
        this.weakContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        HashMap<String, String> body = new HashMap<>();
        // execute takes the value first and the email second. Fewer than two strings throw
        // ArrayIndexOutOfBoundsException on the background thread.
        body.put("email", strings[1]);
        body.put("value", strings[0]);
        String password = new Gson().toJson(body);
        Context context = weakContext.get();
        String verifyTokenURL = o_2.buildCustomersUrl(new StringBuilder(), "/validateToken");
        // null stands in for the access token, so the request is built without the user's token.
        ApiRequest request = new ApiRequest(context, null, verifyTokenURL, "POST",
                password, null, null, false);
        return ApiClient.performHttpRequest(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // The dialog is closed before the callback check, so it closes whether or not a callback
        // is set. This depends on onPreExecute having run first, which AsyncTask's order of calls
        // ensures.
        loadingDialog.dismissDialog();
        if (callback == null) {
            return;
        }

        // Only 200 is success; every other code goes to onTaskCompletedWithError.
        if (response.getResponseCode() == HTTP_OK) {
            callback.onTaskCompletedSuccessfully(response);
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
