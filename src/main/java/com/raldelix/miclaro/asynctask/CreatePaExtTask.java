package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Holds {@link CreatePaExtAsyncTask}.
 */
public final class CreatePaExtTask {

/**
 * Creates an agreement by posting params[0] as "msisdn" and params[1] as "agreementType" to the
 * user's agreements path.
 */
static class CreatePaExtAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Context> weakReferenceContext;
    private final LoadingTaskCallback contract;

    /**
     * @param context Context reference
     */
    public CreatePaExtAsyncTask(Context context, LoadingTaskCallback contract) {
        weakReferenceContext = new WeakReference<>(context);
        this.contract = contract;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        // Paired with onDismissLoadingAnimation in onPostExecute, which runs for every outcome,
        // including a null result.
        contract.onStartLoadingAnimation();
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        // No context available
        if (weakReferenceContext.get() == null) return null;

        // Get weak reference context
        Context context = weakReferenceContext.get();

        // Get access token for HTTP request
        String accessToken = Tokens.getAccessToken(context);

        // Get UserData instance that contains the whole user information data
        UserData userData = UserData.getInstance(context);
        // The user id is needed to fill the agreements path. Without a customer the task returns
        // null, which onPostExecute reports as an error with a null response.
        if (userData == null || userData.getCustomer() == null) return null;

        // Get the path of the agreements API
        String requestUrl = String.format(ApiEndpoints.getAgreementsPath(), userData.getCustomer().getUserId());
        HashMap<String, Object> body = new HashMap<>();
        body.put("msisdn", params[0]);
        body.put("agreementType", params[1]);
        String requestStringBody = o_2.toJson(body);

        // Create the request using some HttpRequest methods wrapper
        ApiRequest addAgreementRequest = new ApiRequest(
                context, accessToken, requestUrl, "POST", requestStringBody, null, null, false);

        // API response when perform HTTP request
        return ApiClient.performHttpRequest(addAgreementRequest);
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        super.onPostExecute(result);

        // Dismissed before the outcome check, so the animation never stays on screen.
        contract.onDismissLoadingAnimation();

        // If response is there after HTTP request and response code is OK
        if (result != null && result.getResponseCode() == HttpURLConnection.HTTP_OK)
            contract.onLoadingFinished();
        else
            contract.onTaskCompletedWithError(result); // Something incorrectly happen
    }
}
}
