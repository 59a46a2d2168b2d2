/*
 * Asks the server to issue a new token for one stored credit card by POSTing to that card's tokens
 * endpoint on a background thread, then reports the result to a GenericTaskCallback. The card id
 * arrives as the first execute argument. The user id and access token are read from the weakly
 * held Context. onPostExecute treats 200 and 204 as success and every other code as an error.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link SendTokenAsyncTask}.
 */
public final class SendTokenTask {

static class SendTokenAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final GenericTaskCallback callback;
    private final WeakReference<Context> weakContext;

    public SendTokenAsyncTask(Activity activity, GenericTaskCallback callback) {
        this((Context) activity, callback);
    }

    private SendTokenAsyncTask(Context context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<Context>(context);
        this.callback = callback;
    }

    @Override // android.os.AsyncTask
    public ApiResponse doInBackground(final String... paymentInfo) {
        final String userId = o_2.getUserId(this.weakContext.get());
        String credentials = Tokens.getAccessToken(this.weakContext.get());
        // The by-id format takes two placeholders, filled in order: the user id first, then the
        // card id.
        final String pathFormat = ApiEndpoints.getCreditCardByIdFormat() + "/tokens/new";
        final String creditCardId = paymentInfo[0];

        final String requestPath = String.format(pathFormat, userId, creditCardId);
        // The request body does not depend on the card; it is the fixed single-pair JSON from
        // getDummyJson.
        final String requestBody = getDummyJson();

        Context context = this.weakContext.get();
        ApiRequest request = new ApiRequest(context, credentials, requestPath, "POST", requestBody,
                null, null, false);
        return ApiClient.performHttpRequest2(request);
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(final ApiResponse apiResponse) {
        switch (apiResponse.getResponseCode()) {
            // 204 is treated as success along with 200.
            case 200:
            case 204: {
                this.callback.onTaskCompletedSuccessfully(apiResponse);
                break;
            }
            default: {
                this.callback.onTaskCompletedWithError(apiResponse);
            }

        }
    }

    /**
     * Returns the same JSON on every call, built from the one pair dummyKey/dummyValue.
     */
    private String getDummyJson() {
        return o_2.toJson(o_2.hashMapOf("dummyKey", "dummyValue"));
    }
}
}
