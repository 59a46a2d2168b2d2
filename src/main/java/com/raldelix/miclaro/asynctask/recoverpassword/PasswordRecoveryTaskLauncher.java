package com.raldelix.miclaro.asynctask.recoverpassword;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.recoverpassword.RecoverPasswordData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Runs one step of the password recovery; the task starts when the launcher is constructed. The
 * step is told by the JSON body: a document number asks for a recovery e-mail, a token from the
 * e-mailed link is validated, and a password with the validated key sets the new password.
 * Without a session the request carries no access token.
 */
public final class PasswordRecoveryTaskLauncher {

    public PasswordRecoveryTaskLauncher(Context context, ValueTaskCallback callback, String requestBody) {
        AsyncTaskExecutionHelper.executeTask(new PasswordRecoveryAsyncTask(context, callback), requestBody);
    }

    /**
     * Posts the body to the customers' password recovery path. On 200 the callback receives the
     * parsed {@link RecoverPasswordData} (its data is the username for the token step) and the raw
     * response; every other code goes to the error callback.
     */
    static class PasswordRecoveryAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Context> weakContext;
        private final ValueTaskCallback callback;

        PasswordRecoveryAsyncTask(Context context, ValueTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(String... params) {
            String path = o_2.buildCustomersUrl(new StringBuilder(), "/passwordRecovery");
            ApiRequest request = new ApiRequest(weakContext.get(), null, path, "POST", params[0], null, null, false);
            return ApiClient.performHttpRequest2(request);
        }

        @Override
        protected void onPostExecute(ApiResponse apiResponse) {
            if (callback == null) {
                return;
            }
            if (apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseContent = (String) apiResponse.getResponseContent();
                RecoverPasswordData data = TextUtils.isEmpty(responseContent) ? new RecoverPasswordData()
                        : o_2.fromJson(RecoverPasswordData.class, responseContent);
                callback.onValueReceived(data, responseContent);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
