package com.raldelix.miclaro.asynctask.transaction;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButtonTransactionPayload;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link MakePaymentWithPaymentButtonAsyncTask}.
 */
public final class MakePaymentWithPaymentButtonTask {

static class MakePaymentWithPaymentButtonAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Context> weakContext;

    private final ValueTaskCallback callback;

    /**
     * Takes a BaseActivity but keeps only a weak Context, so the activity can still be released
     * while the payment runs.
     */
    public MakePaymentWithPaymentButtonAsyncTask(BaseActivity context, ValueTaskCallback callback) {
        this((Context) context, callback);
    }

    private MakePaymentWithPaymentButtonAsyncTask(Context context, ValueTaskCallback valueTaskCallback) {
        super();
        // weak reference
        weakContext = new WeakReference<>(context);
        this.callback = valueTaskCallback;
    }

    @Override
    public ApiResponse doInBackground(String... paymentButtonTransaction) {
        Context context = weakContext.get();
        // Loads the logged in user's access token from shared preferences
        String accessToken = Tokens.getAccessToken(context);
        // gets the id of the logged in user
        String userId = o_2.getUserId(context);
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // get the payment buttons url
        String buyOfferUrl = ApiEndpoints.getPaymentButtonsUrl();
        NetworkConstants.UrlPlaceHolders userIdPlaceHolder = NetworkConstants.UrlPlaceHolders.USER_ID;
        // append the changing path parameter enclosed to curly brackets.
        buyOfferUrl += "/" + NetworkConstants.UrlPlaceHolders.getPlaceholderValue(userIdPlaceHolder) + "/" + "makePayment";
        // replace the placeholder by the actual id
        buyOfferUrl = buyOfferUrl.replace(userIdPlaceHolder.getValue(), userId);
        // prepare the api request
        ApiRequest request = new ApiRequest(context, accessToken, buyOfferUrl, "POST", paymentButtonTransaction[0], null, null, false);
        // dispatch the payment api request
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // Only 200 parses the body into a payload; every other code, other 2xx codes included,
        // goes to the error callback.
        super.onPostExecute(response);
        // payment response successful
        if (response.getResponseCode() == 200) {
            // json response
            String stringResponse = (String) response.getResponseContent();
            // Extracting the payment transaction response information from the response.
            PaymentButtonTransactionPayload paymentButtonTransactionPayload = o_2.fromJson(PaymentButtonTransactionPayload.class, stringResponse);
            callback.onValueReceived(paymentButtonTransactionPayload, stringResponse);
        }
        else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
