/*
 * Sends a caller-supplied JSON body as a PUT to the card's tokens/new endpoint, the same path
 * SendTokenTask POSTs to, then reports the outcome. execute takes two strings in a fixed order:
 * the JSON body first and the card id second. The request runs in doInBackground using the access
 * token read from the weakly held Context. onPostExecute accepts only status 200 as success.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ValidateCreditCardActivity;
import com.raldelix.miclaro.controller.ValidateCreditCardLoadCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link ValidateCreditCardAsyncTask}.
 */
public final class ValidateCreditCardsTask {

public static class ValidateCreditCardAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final GenericTaskCallback callback;
    private final WeakReference<Context> weakContext;

    /**
     * Only a ValidateCreditCardActivity with a ValidateCreditCardLoadCallback can construct the
     * task. They are widened to Context and GenericTaskCallback and stored by the private
     * constructor.
     */
    public ValidateCreditCardAsyncTask(ValidateCreditCardActivity context,
                                                               ValidateCreditCardLoadCallback callback) {
        this((Context) context, (GenericTaskCallback) callback);
    }

    private ValidateCreditCardAsyncTask(Context context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(String... strings) {
        // The Context is dereferenced once and reused for the user id, the token and the request,
        // so all three see the same object.
        Context context = this.weakContext.get();
        String jsonToValidate = strings[0];
        // Index 1 must be present; calling execute with fewer than two strings throws here.
        String creditCardId = strings[1];

        final String userId = o_2.getUserId(context);
        final String pathFormat = ApiEndpoints.getCreditCardByIdFormat() + "/tokens/new";

        final String requestBody = jsonToValidate;
        // Example: with user id u1 and card id c9, the first placeholder takes u1 and the second
        // takes c9.
        final String requestPath = String.format(pathFormat, userId, creditCardId);

        String credentials = Tokens.getAccessToken(context);
        ApiRequest request = new ApiRequest(context, credentials, requestPath, "PUT", requestBody,
                null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(final ApiResponse apiResponse) {
        // Unlike SendTokenTask, a 204 here counts as an error.
        if (apiResponse.getResponseCode() == 200) {
            this.callback.onTaskCompletedSuccessfully(apiResponse);
        } else {
            this.callback.onTaskCompletedWithError(apiResponse);
        }
    }
}
}
