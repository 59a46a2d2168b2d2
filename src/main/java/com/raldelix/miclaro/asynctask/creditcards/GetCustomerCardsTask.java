/*
 * Loads a customer's saved credit cards from the credit-card path with a /byProfile suffix and
 * passes both the parsed CustomerCreditCardListResponse and its JSON text to a ValueTaskCallback.
 * doInBackground stops early if the task was cancelled or the Activity has been collected.
 * Otherwise it builds the request with the access token and calls performHttpRequest2.
 * onPostExecute sends 200 to onValueReceived and opens the invalid-token dialog on 403. A null
 * response, a collected Activity and every other code go to onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.creditcards;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.entities.payments.creditcard.CustomerCreditCardListResponse;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.gson.JsonParser;
import java.lang.ref.WeakReference;

/**
 * Holds {@link GetCustomerCardsAsyncTask}.
 */
public final class GetCustomerCardsTask {

static class GetCustomerCardsAsyncTask extends AsyncTask<Void, Void, ApiResponse> {
	private final ValueTaskCallback callback;
	private final WeakReference<Activity> weakContext;

	public GetCustomerCardsAsyncTask(Activity context, ValueTaskCallback callback) {
		this.weakContext = new WeakReference<Activity>(context);
		this.callback = callback;
	}

	@Override
	public ApiResponse doInBackground(Void... voids) {
		final Activity context = this.weakContext.get();

		// The null result reaches onPostExecute as an error only when the context is gone. When
		// the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute.
		if (this.isCancelled() || context == null) {
			//has been canceled or context has been nullified by the gc
			return null;
		}

		final String userId = o_2.getActivityUserId(context);

		final String credentials = Tokens.getAccessToken(context);
		final String urlPath = ApiEndpoints.getCreditCardsPath();
		// /byProfile is appended before String.format, so userId fills the placeholder in the
		// credit-card path and the suffix stays literal text.
		final String requestUrl = String.format(urlPath + "/byProfile", userId);

		final ApiRequest apiRequest = new ApiRequest(credentials, requestUrl, null, context);
		return ApiClient.performHttpRequest2(apiRequest);
	}

	@Override
	public void onPostExecute(final ApiResponse apiResponse) {
		final Activity context = this.weakContext.get();

		// Both a null response and a collected Activity go to onTaskCompletedWithError, so that
		// method can receive null.
		if (apiResponse == null || context == null) {
			this.callback.onTaskCompletedWithError(apiResponse);
			return;
		}

		switch (apiResponse.getResponseCode()) {
			case 200: {
				// The content is parsed and then turned back into a string. The text given to the
				// callback is therefore JSON as re-serialized by JsonParser, not the raw body.
				final String cardsResponseString = String.valueOf(JsonParser.parseString(
						String.valueOf(apiResponse.getResponseContent())));
				final CustomerCreditCardListResponse cardListResponse = o_2.fromJson(
						CustomerCreditCardListResponse.class, cardsResponseString);

				// The callback receives the parsed object and the normalized string together.
				this.callback.onValueReceived(cardListResponse, cardsResponseString);
				return;
			}
			case 403: {
				// 403 opens the invalid-token dialog and does not notify the callback.
				SessionInvalidator.showInvalidTokenDialog(context);
				return;
			}
			default: {
				this.callback.onTaskCompletedWithError(apiResponse);
			}
		}
	}
}
}
