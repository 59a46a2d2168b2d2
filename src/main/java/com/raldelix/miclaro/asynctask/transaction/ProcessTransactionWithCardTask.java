/*
 * Sends a credit card purchase to a payment endpoint off the main thread and reports the answer
 * through a ValueTaskCallback. The caller builds the task with its activity, the purchase and the
 * callback, then runs it with the payment URL as the first argument. doInBackground reads the
 * user's access token, turns the purchase into JSON and POSTs it through ApiClient. onPostExecute,
 * back on the main thread, passes a 200 answer to onValueReceived and any other code to
 * onTaskCompletedWithError. If the activity is gone before the request starts, nothing is sent and
 * the callback is never called.
 */
package com.raldelix.miclaro.asynctask.transaction;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.compose.animation.core.h0_2;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.CustomDialogBuilder;
import com.raldelix.miclaro.entities.payments.transaction.PaymentsTransactionResponse;
import com.raldelix.miclaro.entities.transaction.CreditCardPurchase;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link ProcessTransactionWithCardAsyncTask}.
 */
public final class ProcessTransactionWithCardTask {

static class ProcessTransactionWithCardAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    /**
     * Held weakly so a running task does not keep a finished activity alive; doInBackground checks
     * it before building the request.
     */
    private final WeakReference<BaseActivity> weakContext;

    private final CreditCardPurchase creditCardPurchase;

    private final ValueTaskCallback callback;

    public ProcessTransactionWithCardAsyncTask(BaseActivity activity, CreditCardPurchase creditCardPurchase, ValueTaskCallback callback) {
        // weak reference for the activity
        weakContext = new WeakReference<>(activity);
        this.creditCardPurchase = creditCardPurchase;
        this.callback = callback;
    }

    private void showInformationDialog(final Activity activity, String message) {
        CustomDialogBuilder builder = new CustomDialogBuilder(activity);
        builder.setDialogTitle(activity.getString(R.string.empty_title));
        builder.setDialogMessage(message);
        builder.setCancelable(false);
        builder.enablePositiveButton();
        builder.setPositiveButtonText(activity.getString(R.string.close_capitalized));
        builder.setOnPositiveButtonClickCallback(new h0_2(22));
        builder.build();
    }

    @Override
    public ApiResponse doInBackground(String... paymentUrl) {
        // Only the first URL argument is read, so execute must be given at least one; with none,
        // paymentUrl[0] throws.
        if (weakContext.get() != null) {
            // Loads the logged in user's access token from shared preferences
            String accessToken = Tokens.getAccessToken(weakContext.get());
            // Set the credit card purchase as http request payload
            String requestPayload = creditCardPurchase.toJson();
            // perform http request to the buy with cc url
            ApiRequest request = new ApiRequest(weakContext.get(), accessToken, paymentUrl[0], "POST", requestPayload, null, null, false);
            // proceed with the api request
            return ApiClient.performHttpRequest2(request);
        }

        // This null is what onPostExecute tests to skip the callback, so the caller hears of
        // neither success nor error.
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        // no request was sent because the activity had already been released
        if (response == null) {
            return;
        }
        // the buy with credit card request was successful
        if (response.getResponseCode() == 200) {
            // Only exactly 200 counts as success; a 201 or 204 takes the error branch. The content
            // is cast to String, so for a 200 it must hold the JSON text.
            String jsonResponse = (String) response.getResponseContent();
            PaymentsTransactionResponse paymentsTransactionResponse = o_2.fromJson(PaymentsTransactionResponse.class, jsonResponse);
            // The callback gets both the parsed object and the raw JSON it came from.
            callback.onValueReceived(paymentsTransactionResponse, jsonResponse);
        }
        // error occurred
        else {
            // The whole ApiResponse is passed on, code and error body included, for the caller to
            // interpret.
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
