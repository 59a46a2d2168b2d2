/*
 * Requests the outage reports for the activity's user on a background thread and reports the
 * outcome through a GenericTaskCallback. doInBackground fills the outage path with the user id and
 * sends it with the stored access token. onPostExecute passes a 200 response, unparsed, to the
 * success callback. Any other code goes to the error callback, and when the response carries an
 * error message it is first reported through o_2.reportApiError.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetOutageReportsAsyncTask}.
 */
public final class GetOutageReportsTask {

static class GetOutageReportsAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

        private final WeakReference<Activity> weakContext;
        private final GenericTaskCallback callback;

        public GetOutageReportsAsyncTask(Activity context, GenericTaskCallback callback) {
            this.weakContext = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            ApiResponse apiResponse = null;
            // When the activity is gone no request is made and null is returned.
            Activity context = weakContext.get();
            if (context != null) {
                String token = Tokens.getAccessToken(context);
                String user_id = o_2.getActivityUserId(context);
                // The outage path is a format string whose only argument is the user id.
                String url = String.format(ApiEndpoints.getOutagePath(), user_id);
                ApiRequest apiRequest = new ApiRequest(token, url, null, context);
                apiResponse = ApiClient.performHttpRequest2(apiRequest);
            }
            return apiResponse;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            if (apiResponse != null) {
                if (apiResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    callback.onTaskCompletedSuccessfully(apiResponse);
                } else {
                    if (apiResponse.getMessageError() != null) {
                        // The report uses the error's own code and ERROR log level.
                        o_2.reportApiError(apiResponse, apiResponse.getMessageError().getCode(),
                                Log.ERROR, AppUtils.buildLogTag(GetOutageReportsAsyncTask.class, "onPostExecute", "Error"));
                    }
                    callback.onTaskCompletedWithError(apiResponse);
                }
            } else {
                // A null result is replaced by a new response with code 303, so the error callback
                // always receives a non-null object.
                apiResponse = new ApiResponse();
                apiResponse.setResponseCode(303);
                callback.onTaskCompletedWithError(apiResponse);
            }
        }
    }
}
