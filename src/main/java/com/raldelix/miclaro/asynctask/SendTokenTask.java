/*
 * POSTs a caller-supplied body to the verify URL with the "/token" suffix, signed with the stored
 * access token. The callback is told of success only for status 202 and of an error for any other
 * status.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import androidx.fragment.app.FragmentActivity;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link SendTokenAsyncTask}.
 */
public final class SendTokenTask {

static class SendTokenAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Context> weakContext;
    private final GenericTaskCallback callback;

    public SendTokenAsyncTask(FragmentActivity activity, GenericTaskCallback callback) {
        // The public constructor accepts only a FragmentActivity and stores it as a plain Context
        // through the private constructor.
        this((Context) activity, callback);
    }

    private SendTokenAsyncTask(Context context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        // The context is read twice from the weak reference; both reads may return null once the
        // activity has been collected.
        String accessToken = Tokens.getAccessToken(this.weakContext.get());
        Context context = this.weakContext.get();
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = ApiEndpoints.getVerifyUrl() + "/token";
        // params[0] is used unchanged as the request body, so the caller must pass the already
        // serialized payload.
        String body = params[0];
        return ApiClient.performHttpRequest2(new ApiRequest(context, accessToken, url, "POST", body, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        // As in the lite-user token request, success means 202 Accepted; a 200 answer is reported
        // as an error.
        if (apiResponse.getResponseCode() == 202)
            this.callback.onTaskCompletedSuccessfully(apiResponse);
        else
            this.callback.onTaskCompletedWithError(apiResponse);
    }
}
}
