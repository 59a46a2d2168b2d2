/*
 * Finishes an email change by showing a loading dialog, posting the entered value and the new
 * email to the customers "/finishChangeEmail" endpoint with the user's access token, then closing
 * the dialog and reporting the result. The activity is held weakly and read in both onPreExecute
 * and doInBackground. execute must get the value first and the email second.
 */
package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_OK;
import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TokenValidationResultCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link ChangeEmailAsyncTask}.
 */
public final class ChangeEmailTask {

static class ChangeEmailAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    /**
     * Because of the cast, the TokenValidationResultCallback passed in must also be a
     * GenericTaskCallback, which the private constructor stores.
     */
    public ChangeEmailAsyncTask(Activity activity, TokenValidationResultCallback callback) {
        this(activity, (GenericTaskCallback)callback);
    }

    @Override
    public void onPreExecute() {
        loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        loadingDialog.showDialog();
    }

    private ChangeEmailAsyncTask(Activity activity, GenericTaskCallback callback){
        this.weakContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        HashMap<String, String> body = new HashMap<>();
        // strings[1] is the email and strings[0] the value. With fewer than two strings, indexing
        // throws on the background thread.
        body.put("email", strings[1]);
        body.put("value", strings[0]);
        Activity activity = weakContext.get();
        // password holds the string built from the map, and it goes out as the POST body.
        String password = o_2.toJson(body);
        String accessToken = Tokens.getAccessToken(activity);
        String finishChangeEmailURL = o_2.buildCustomersUrl(new StringBuilder(), "/finishChangeEmail");
        ApiRequest request = new ApiRequest(activity, accessToken, finishChangeEmailURL, "POST",
                password, null, null, false);
        return ApiClient.performHttpRequest(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // The dialog is dismissed before the null-callback check, so it closes even when no
        // callback is set. This relies on onPreExecute having created it.
        loadingDialog.dismissDialog();

        if (callback == null) {
            return;
        }

        // Only 200 counts as success here; any other code, 201 or 204 included, goes to
        // onTaskCompletedWithError.
        if (response.getResponseCode() == HTTP_OK) {
            callback.onTaskCompletedSuccessfully(response);
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
