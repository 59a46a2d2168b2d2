/*
 * Fetches the list of OTP types from the configuration endpoint on a background thread. The
 * request needs no user id or access token. On a 200 response the callback receives the parsed
 * array together with the raw JSON. Any other code sends the whole response to the error callback.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.thridparty.OtpTypes;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetOtpTypesAsyncTask}.
 */
public final class GetOtpTypesTask {

static class GetOtpTypesAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

        private final WeakReference<Context> weakContext;
        private final ValueTaskCallback callback;

        public GetOtpTypesAsyncTask(Context context, ValueTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            Context context = weakContext.get();
            // A fixed path under the configurations base URL; no user-specific value is formatted
            // into it.
            String targetUrl = ApiEndpoints.getConfigurationsUrl() + "/otp/types";
            // The context goes first in this constructor form, with no access token, method, body
            // or header fields, and with the logoutOnDenied flag off.
            ApiRequest request = new ApiRequest(context, /*accessToken*/null, targetUrl, /*httpMethod*/null,
                    /*requestBody*/null, /*headerFields*/null, null, /*logoutOnDenied*/false);
            return ApiClient.performHttpRequest2(request);
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);
            if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String responseContent = (String) apiResponse.getResponseContent();
                // The array is parsed through o_2.fromJson, with the target type given first.
                OtpTypes[] otpTypes = o_2.fromJson(OtpTypes[].class, responseContent);
                // Both the parsed array and the untouched response text reach the callback.
                callback.onValueReceived(otpTypes, responseContent);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
