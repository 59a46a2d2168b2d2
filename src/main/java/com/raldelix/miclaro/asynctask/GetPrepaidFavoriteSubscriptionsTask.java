/*
 * Fetches the user's prepaid favorite subscriptions of one type on a background thread and
 * forwards the unparsed response through a GenericTaskCallback. execute takes two strings. The
 * first becomes the second format argument of the favorites URL, and the second must name a
 * PrepaidFavoriteSubscriptionsType constant, which is appended as the type query. A 200 response
 * goes to the success callback and any other code to the error callback.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.subscriptions.Favorites.PrepaidFavoriteSubscriptionsType;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetPrepaidFavoriteSubscriptionsAsyncTask}.
 */
public final class GetPrepaidFavoriteSubscriptionsTask {

static class GetPrepaidFavoriteSubscriptionsAsyncTask extends AsyncTask<String, Void, ApiResponse> {

        private final WeakReference<Activity> weakContext;
        private final GenericTaskCallback callback;

        public GetPrepaidFavoriteSubscriptionsAsyncTask(Activity context, GenericTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public ApiResponse doInBackground(String... params) {
            ApiResponse apiResponse = null;
            Activity context = weakContext.get();

            // Without the activity no request is made and null is returned.
            if (context != null) {
                String userId = o_2.getActivityUserId(context);
                // Format arguments are positional: the user id first, params[0] second, and the
                // enum constant third for "?type=%3$s". valueOf throws IllegalArgumentException
                // when params[1] names no constant, and fewer than two params throws
                // ArrayIndexOutOfBoundsException, in both cases on the background thread.
                String targetUrl = String.format(ApiEndpoints.getFavoritesUrl() + "?type=%3$s",
                        userId, params[0], PrepaidFavoriteSubscriptionsType.valueOf(params[1]));
                String accessToken = Tokens.getAccessToken(context);
                ApiRequest apiRequest = new ApiRequest(accessToken, targetUrl, null, context);
                apiResponse = ApiClient.performHttpRequest2(apiRequest);
            }
            return apiResponse;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            // Null is replaced by a new response with code 303, so the error callback never
            // receives null.
            if (apiResponse == null) {
                apiResponse = new ApiResponse();
                apiResponse.setResponseCode(303);
                callback.onTaskCompletedWithError(apiResponse);
                return;
            }

            if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.onTaskCompletedSuccessfully(apiResponse);
            } else {
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
