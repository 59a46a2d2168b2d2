/*
 * Submits a change request for one subscription and hands the parsed reply to a
 * ChangePlanTaskContract. The subscription id and the client string are fixed at construction. The
 * user id and access token are looked up from the weakly held context in the background. On 200
 * the content becomes a ChangePlanRequestBody before the callback runs on the main thread.
 */
package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_OK;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.changeplan.ChangePlanRequestBody;
import com.raldelix.miclaro.entities.changeplan.ChangePlanTaskContract;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;

/**
 * Holds {@link ChangePlanAsyncTask}.
 */
public final class ChangePlanTask {

static class ChangePlanAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Context> weakReferenceContext;
    private final String subscriptionId;
    private final String client;
    private final ChangePlanTaskContract callback;

    public ChangePlanAsyncTask(Context context, String subscriptionId, String client,
                               ChangePlanTaskContract callback) {
        weakReferenceContext = new WeakReference<>(context);
        this.subscriptionId = subscriptionId;
        this.client = client;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        Context context = weakReferenceContext.get();
        String userId = o_2.getUserId(context);
        String accessToken = Tokens.getAccessToken(context);
        // String.format fills %2$s with its second argument, subscriptionId. userId, the first
        // argument, appears only if the built URL holds %1$s or a plain %s. Example:
        // subscriptionId "42" turns the tail into "/42/changeRequest".
        String endpoint = o_2.buildIdPlaceholderUrl(new StringBuilder(), "/%2$s/changeRequest");
        String formattedUrl = String.format(endpoint, userId, subscriptionId);
        // client fills the slot where the other tasks pass "POST", and the body is always the
        // empty JSON object "{}".
        ApiRequest request = new ApiRequest(context, accessToken, formattedUrl, client,
                "{}", null, null, false);
        return ApiClient.performHttpRequest(request);
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        if (apiResponse.getResponseCode() == HTTP_OK) {
            ChangePlanRequestBody body = o_2.fromJson(ChangePlanRequestBody.class,
                    (String) apiResponse.getResponseContent());
            callback.onTaskCompletedSuccessfully(body);
        } else {
            callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
