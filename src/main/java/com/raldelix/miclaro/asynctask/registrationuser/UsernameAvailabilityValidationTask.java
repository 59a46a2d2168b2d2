/*
 * Sends a username, password and version to the server for new-user login validation while a
 * loading dialog is shown. onPreExecute opens the dialog on the UI thread, and doInBackground
 * posts the three values as a JSON body with the user's access token. onPostExecute closes the
 * dialog and reports through ValueTaskCallback, passing either the response body as a string value
 * or the whole response as an error.
 */
package com.raldelix.miclaro.asynctask.registrationuser;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.ApiEndpoints;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

class UsernameAvailabilityValidationTask extends AsyncTask<String, Void, ApiResponse> {

    /**
     * Created in onPreExecute only when the Activity is still reachable, and dismissed again in
     * onPostExecute.
     */
    private LoadingDialog loadingDialog;
    private final WeakReference<Activity> weakContext;
    private final ValueTaskCallback callback;

    public UsernameAvailabilityValidationTask(Activity context, ValueTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        if (weakContext.get() != null) {
            loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait,
                    R.string.validating_information);
            loadingDialog.showDialog();
        }
    }

    @Override
    public ApiResponse doInBackground(String... values) {
        // Stays null when the Activity has already been collected, and onPostExecute treats that
        // as an error.
        ApiResponse apiResponse = null;
        if (weakContext.get() != null) {
            // Read once into a local, so the same strongly held Activity is used for both the
            // token lookup and the request.
            Activity context = weakContext.get();
            String serviceUrl = ApiEndpoints.DOMAIN + "verify/validateNewUserLoginInfo";
            String at = Tokens.getAccessToken(context);
            java.util.List<com.raldelix.miclaro.networking.NameValuePair> headers = null;
            Map<String, String> params = new HashMap<>();
            // The varargs must hold at least three values, in the order username, password,
            // version. Fewer than three throws ArrayIndexOutOfBoundsException on the worker
            // thread.
            params.put("username", values[0]);
            params.put("password", values[1]);
            params.put("version", values[2]);
            String bodyContent = o_2.toJson(params);
            ApiRequest request = new ApiRequest(context, at, serviceUrl, "POST",
                    bodyContent, headers, null, false);
            apiResponse = ApiClient.performHttpRequest2(request);
        }

        return apiResponse;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        loadingDialog.dismissDialog();
        Activity context = weakContext.get();
        // A missing response and a collected Activity both take the error path, so the response
        // handed to onTaskCompletedWithError may be null.
        if (response == null || context == null) {
            callback.onTaskCompletedWithError(response);
            return;
        }
        // Any status other than exactly 200 is passed on whole, so the callback can read the code
        // and the content itself.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onTaskCompletedWithError(response);
            return;
        }
        // On 200 the body text is handed on as the second argument of onValueReceived, with null
        // as the first.
        String procId = (String) response.getResponseContent();
        callback.onValueReceived(null, procId);
    }
}
