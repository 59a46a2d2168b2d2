/*
 * POSTs a third party refill token request to the verify URL and reports the result through a
 * GenericTaskCallback. The URL is ApiEndpoints.getVerifyUrl() followed by "/token/" and the value
 * of the NEW placeholder, and the body is the first execute argument. Only 202 Accepted counts as
 * success.
 */
package com.raldelix.miclaro.asynctask.token;

import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ValidateTransactionRetryListener;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link SendThirdPartyRefillTokenAsyncTask}.
 */
public final class SendThirdPartyRefillTokenTask {

/**
 * Sends a third party refill token request.
 */
static class SendThirdPartyRefillTokenAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Context> weakContext;

    private final GenericTaskCallback callback;

    /**
     * The listener is used as a GenericTaskCallback through a cast, so it must implement that
     * interface or construction throws ClassCastException.
     */
    public SendThirdPartyRefillTokenAsyncTask(Context context, ValidateTransactionRetryListener listener) {
        this(context, (GenericTaskCallback) listener);
    }

    private SendThirdPartyRefillTokenAsyncTask(Context context, GenericTaskCallback callback) {
        super();
        weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... payPay) {
        String token = Tokens.getAccessToken(weakContext.get());
        Context context = weakContext.get();
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // verify base url
        String verificationUrl = ApiEndpoints.getVerifyUrl();
        // append the token path
        verificationUrl = verificationUrl + "/token";
        // append the changing path parameter
        verificationUrl = verificationUrl.concat("/" + NetworkConstants.UrlPlaceHolders.NEW.getValue());

        // The first execute argument is the request body, so at least one must be given.
        ApiRequest apiRequest = new ApiRequest(context, token, verificationUrl, "POST", payPay[0], null, null, false);
        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(final ApiResponse response) {
        // the request was successful
        if (response.getResponseCode() == 202) {
            // A 202 response is the only success; a 200 or any other code goes to
            // onTaskCompletedWithError.
            callback.onTaskCompletedSuccessfully(response);
        }
        // there is an error
        else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
