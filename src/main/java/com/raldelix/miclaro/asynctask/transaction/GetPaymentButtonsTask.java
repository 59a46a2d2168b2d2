/*
 * Fetches the available payment buttons with the access token and delivers them as a PaymentButton
 * array through a ValueTaskCallback. A 200 body is parsed into the array, and a 404 is turned into
 * an empty array, so callers see no buttons rather than an error. Any other code goes to
 * onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.transaction;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.transaction.paymentbutton.PaymentButton;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link GetPaymentButtonsAsyncTask}.
 */
public final class GetPaymentButtonsTask {

/**
 * Fetch the available payment buttons
 *
 */

static class GetPaymentButtonsAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final WeakReference<Context> weakContext;

    private final ValueTaskCallback callback;

    public GetPaymentButtonsAsyncTask(Context context, ValueTaskCallback valueTaskCallback) {
        // weak reference
        weakContext = new WeakReference<>(context);
        this.callback = valueTaskCallback;
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {
        String accessToken = Tokens.getAccessToken(weakContext.get());
        // the payment buttons url
        String paymentButtonsUrl = ApiEndpoints.getPaymentButtonsUrl();
        ApiRequest apiRequest = new ApiRequest(weakContext.get(), accessToken, paymentButtonsUrl, null, null, null, null, false);
        return ApiClient.performHttpRequest2(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // JSON response
        String stringResponse = (String) response.getResponseContent();
        // success
        if (response.getResponseCode() == 200) {
            // The raw JSON string is handed over alongside the parsed array in both the 200 and
            // the 404 case.
            PaymentButton[] paymentButtons = o_2.fromJson(PaymentButton[].class, stringResponse);
            callback.onValueReceived(paymentButtons, stringResponse);
        }
        else if (response.getResponseCode() == 404) {
            // A 404 still calls onValueReceived: the value is a zero-length array and the second
            // argument is the raw 404 body.
            callback.onValueReceived(new PaymentButton[] {}, stringResponse);
        }
        else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
