package com.raldelix.miclaro.asynctask.recoverpassword.emaildupliacared;

import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Credential recovery for a document whose e-mail is shared by several users; the task starts
 * when the launcher is constructed. The JSON body carries the document (documentNumber, or
 * documentType and documentIdentifier), the e-mail to send the token to, and, once the user typed
 * it, the token as "value".
 */
public final class RecoverPasswordEmailTaskLauncher {

    public RecoverPasswordEmailTaskLauncher(Context context, GenericTaskCallback callback, String requestBody) {
        AsyncTaskExecutionHelper.executeTask(new RecoverPasswordEmailAsyncTask(context, callback), requestBody);
    }

    /** Posts the body without an access token; only 200 is success. */
    static class RecoverPasswordEmailAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Context> weakContext;
        private final GenericTaskCallback callback;

        RecoverPasswordEmailAsyncTask(Context context, GenericTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(String... params) {
            String path = o_2.buildCustomersUrl(new StringBuilder(), "/recoverCredentialsDuplicatedEmail");
            ApiRequest request = new ApiRequest(weakContext.get(), null, path, "POST", params[0], null, null, false);
            return ApiClient.performHttpRequest2(request);
        }

        @Override
        protected void onPostExecute(ApiResponse apiResponse) {
            if (callback == null) {
                return;
            }
            if (apiResponse != null && apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.onTaskCompletedSuccessfully(apiResponse);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
