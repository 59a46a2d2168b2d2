/*
 * Posts a caller-supplied JSON body (params[0]) to one of three FAQ paths chosen from the user's
 * session, and reports a 201 response as success. Without an access token, the plain domain faq
 * path is used. With a token, UserData chooses between two paths: a lite-user path with both the
 * user id and the first subscription's service id, and an id path with only the user id. The
 * request is skipped, and null returned, when the activity is gone.
 */
package com.raldelix.miclaro.asynctask.faq;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link RegisterFaqQualificationAsyncTask}.
 */
public final class RegisterFaqQualificationTask {

static class RegisterFaqQualificationAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;

    RegisterFaqQualificationAsyncTask(Activity context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    protected ApiResponse doInBackground(String... params) {
        if (weakContext.get() == null) return null;

        String accessToken = Tokens.getAccessToken(weakContext.get());
        String path;

        // An empty or null token selects the domain path; that same token is still passed into the
        // request.
        if (TextUtils.isEmpty(accessToken))
            path = androidx.compose.material3.b_2.H(new StringBuilder(),
                    com.raldelix.miclaro.networking.ApiEndpoints.DOMAIN, "faq");
        else {
            UserData userData = UserData.getInstance(weakContext.get());
            // For lite users, %2$s takes the service id of subscription 0, so the subscription
            // list must not be empty.
            if (userData.getCustomer().isLiteUser())
                path = String.format(com.raldelix.miclaro.networking.ApiEndpoints.getIdPlaceholderPath() + "/faq"
                        + "/%2$s", userData.getCustomer().getUserId(),
                        userData.getSubscriptions().get(0).getServiceId());
            else
                path = String.format(o_2.buildIdPlaceholderUrl(new StringBuilder(), "/faq"), userData.getCustomer().getUserId());
        }
        ApiRequest apiRequest = new ApiRequest(weakContext.get(), accessToken, path, "POST", params[0], null, null, false);

        return ApiClient.performHttpRequest2(apiRequest);

    }

    @Override
    protected void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // With a null response or a null callback, neither callback method runs.
        if (null != apiResponse && null != callback) {
            // Success here is 201 only; a 200 response goes to the error callback.
            if (apiResponse.getResponseCode() == 201)
                callback.onTaskCompletedSuccessfully(apiResponse);

            else
                callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
