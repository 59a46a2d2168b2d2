/*
 * Posts a credit card's account number, bank id and owner document as JSON to the user's
 * credit-card token endpoint on a background thread, then passes the response to a callback.
 * doInBackground builds the path and body and performs the request. onPostExecute then runs on the
 * main thread: a 200 response goes to onTaskCompletedSuccessfully and any other code goes to
 * onTaskCompletedWithError. The Context is held through a WeakReference, so the task does not pin
 * the activity in memory.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ValidateCreditCardActivity;
import com.raldelix.miclaro.controller.ValidateCreditCardCallback;
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds {@link GetTokenInfoAsyncTask}.
 */
public final class GetTokenInfoTask {

static class GetTokenInfoAsyncTask extends AsyncTask<CreditCard, Void, ApiResponse> {
    private final GenericTaskCallback callback;
    private final WeakReference<Context> weakContext;

    /**
     * The public constructor accepts only the concrete activity and callback types. It widens them
     * to Context and GenericTaskCallback for the private constructor, which stores them.
     */
    public GetTokenInfoAsyncTask(ValidateCreditCardActivity context, ValidateCreditCardCallback callback) {
        this((Context) context, (GenericTaskCallback) callback);
    }

    private GetTokenInfoAsyncTask(Context context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(CreditCard... cards) {
        // The /token/new suffix is appended before String.format fills the path's placeholder with
        // the user id.
        final String creditCardsPathFormat = ApiEndpoints.getCreditCardsPath() + "/token/new";
        final String userId = o_2.getUserId(this.weakContext.get());
        final String requestPath = String.format(creditCardsPathFormat, userId);

        Context context = this.weakContext.get();
        String credentials = Tokens.getAccessToken(this.weakContext.get());
        // Only the first card in the varargs is sent. execute must be given at least one card, or
        // this index throws.
        final String requestBody = getJsonForQueryingTokenInfo(cards[0]);
        ApiRequest request = new ApiRequest(context, credentials, requestPath, "POST", requestBody,
                null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(final ApiResponse apiResponse) {
        // Only exactly 200 counts as success; a 201 or 204, for example, goes to the error
        // callback.
        switch (apiResponse.getResponseCode()) {
            case 200: {
                this.callback.onTaskCompletedSuccessfully(apiResponse);
                break;
            }
            default: {
                this.callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }

    /**
     * Builds a flat JSON object of three string fields, so the bank id is sent as a string.
     * HashMap keeps no key order, so the order of fields in the JSON is not fixed.
     */
    private static String getJsonForQueryingTokenInfo(CreditCard creditCard) {
        Map<String, String> map = new HashMap<>();
        map.put("accountNumber", creditCard.getAccountNumber());
        map.put("bankId", String.valueOf(creditCard.getBankId()));
        map.put("ownerDocument", creditCard.getDocumentOwner());
        return new Gson().toJson(map);
    }
}
}
