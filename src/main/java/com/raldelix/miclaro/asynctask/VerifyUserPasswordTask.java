/*
 * Checks a password for the signed-in user against the customers /validatePassword endpoint and
 * reports the result to a GenericTaskCallback. No loading dialog is shown. The Context is held
 * weakly and read once in doInBackground, where it is used for both the access token and the
 * request.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link VerifyUserPasswordAsyncTask}.
 */
public final class VerifyUserPasswordTask {

static class VerifyUserPasswordAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Context> weakContext;
    private final GenericTaskCallback callback;

    /**
     * The public constructor only swaps the argument order to call the private one.
     */
    public VerifyUserPasswordAsyncTask(Context context,
            GenericTaskCallback callback) {
        this(callback, context);
    }

    private VerifyUserPasswordAsyncTask(GenericTaskCallback callback, Context weakContext) {
        this.weakContext = new WeakReference<>(weakContext);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        Context context = weakContext.get();

        HashMap<String, Object> map = new HashMap<>();
        // Only the first execute argument is read; it is sent as the password field.
        map.put("password", strings[0]);

        String accessToken = Tokens.getAccessToken(context);
        String url = androidx.navigation.o_2.buildCustomersUrl(new StringBuilder(), "/validatePassword");
        // The body is built through o_2.toJson instead of a Gson instance, and the request carries
        // the access token read above.
        String bodyRequest = androidx.navigation.o_2.toJson(map);
        ApiRequest apiRequest = new ApiRequest(
                context,
                accessToken,
                url,
                "POST",
                bodyRequest,
                null,
                null,
                false
        );
        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // Only status 200 counts as success; any other code goes to the error callback. When there
        // is no callback, nothing happens.
        if (callback != null) {
            if (response.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(response);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        }
    }
}
}
