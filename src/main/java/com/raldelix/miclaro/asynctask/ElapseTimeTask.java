/*
 * Fetches the login elapse-time setting from the configurations "/userLoginElapseTime" endpoint
 * with a GET and passes it to a ValueTaskCallback on the main thread. The execute arguments are
 * never read. On 200 the callback receives both the parsed ElapseTime and the raw response text.
 */
package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_OK;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.controller.LoginActivity;
import com.raldelix.miclaro.controller.LoginElapseTimeCallback;
import com.raldelix.miclaro.entities.users.ElapseTime;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;

/**
 * Holds {@link GetElapseTimeAsyncTask}.
 */
public final class ElapseTimeTask {

/**
 * Request elapse time to get a valid login by http request.
 */
static class GetElapseTimeAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Context> weakContext;
    private final ValueTaskCallback mCallback;

    /**
     * The public constructor accepts only a LoginActivity and a LoginElapseTimeCallback. Because
     * of the cast, that callback must also implement ValueTaskCallback.
     */
    public GetElapseTimeAsyncTask(LoginActivity loginActivity, LoginElapseTimeCallback callback) {
        this(loginActivity, ((ValueTaskCallback) callback));
    }

    private GetElapseTimeAsyncTask(Context context, ValueTaskCallback callback) {
        weakContext = new WeakReference<>(context);
        mCallback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        Context c = weakContext.get();
        final String apiUrl = ApiEndpoints.getConfigurationsUrl() + "/userLoginElapseTime";
        // The access token is left null, so ApiRequest gets no user token for this call.
        String accessToken = null;

        ApiRequest apiRequest = new ApiRequest(c, accessToken, apiUrl, "GET", null, null, null, false);

        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        // A null callback makes the result be dropped. Any code other than 200 is reported as an
        // error along with the whole response.
        if (mCallback != null) {
            if (apiResponse.getResponseCode() == HTTP_OK) {
                // The same content is used twice: once parsed into ElapseTime and once passed as
                // the raw string.
                mCallback.onValueReceived(o_2.fromJson(ElapseTime.class,(String)apiResponse.getResponseContent()), (String) apiResponse.getResponseContent());
            } else {
                mCallback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
}
