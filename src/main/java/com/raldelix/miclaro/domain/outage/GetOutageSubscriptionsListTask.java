/*
 * Loads the signed-in user's outage subscriptions from the API on a background thread. It hands
 * the parsed OutageSubscriptionsResponse, or an error type, to a ResultCallback. Constructing
 * GetOutageSubscriptionsListTask schedules a Task through AsyncTaskExecutionHelper. doInBackground
 * builds a GET request from the access token and user id, and onPostExecute maps the response code
 * to a callback. The Task holds the activity only weakly, so once it is collected the request is
 * skipped and no callback fires.
 */
package com.raldelix.miclaro.domain.outage;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.outage.OutageSubscriptionsResponse;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class GetOutageSubscriptionsListTask {

    public interface ResultCallback {
        void onFailure(UseCaseErrorTypes useCaseErrorTypes);

        void onSuccess(OutageSubscriptionsResponse outageSubscriptionsResponse);
    }

    /**
     * Keeps the callback strongly but the activity weakly, so a pending task does not keep a
     * finished activity alive.
     */
    public static class Task extends AsyncTask<Void, Void, ApiResponse> {
        private final ResultCallback callback;
        private final WeakReference<Activity> weakRefActivity;

        public Task(Activity _activity, ResultCallback _callback) {
            this.weakRefActivity = new WeakReference<>(_activity);
            this.callback = _callback;
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            // If the activity is already gone, no request is made and null is returned. A cleared
            // WeakReference stays cleared, so onPostExecute then stops at its own activity check.
            Activity successfulActivity = this.weakRefActivity.get();
            if (successfulActivity != null) {
                String accessToken = Tokens.getAccessToken(successfulActivity);
                String userId = o_2.getActivityUserId(successfulActivity);
                HashMap<String, String> list = ApiEndpoints.DOMAINS;
                // getSubscriptionsPath plus the outages-applicables suffix is used as the format
                // string, so userId fills whatever format specifier that path holds.
                String path = String.format(ApiEndpoints.getSubscriptionsPath() + "/outages-applicables", userId);
                // performHttpRequest2 returns its ApiResponse directly, so the HTTP call runs here
                // on the background thread.
                return ApiClient.performHttpRequest2(new ApiRequest(successfulActivity, accessToken, path, "GET", null, null, null, false));
            }
            return null;
        }

        @Override
        public void onPostExecute(ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);
            Activity activeActivity = this.weakRefActivity.get();
            // With the activity gone, the method returns without calling the callback, so the
            // caller hears nothing.
            if (activeActivity == null) {
                return;
            }
            // A null here can only come from performHttpRequest2, since a missing activity already
            // stopped at the check above. It is reported as UNKNOWN.
            if (apiResponse == null) {
                this.callback.onFailure(UseCaseErrorTypes.UNKNOWN);
                return;
            }
            // 403 shows the invalid-token dialog and skips the callback. Any code other than 200,
            // for example 404 or 500, becomes NETWORK_FAILED.
            if (403 == apiResponse.getResponseCode()) {
                SessionInvalidator.showInvalidTokenDialog(activeActivity);
            } else if (apiResponse.getResponseCode() != 200) {
                this.callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            } else {
                String jsonResponse = (String) apiResponse.getResponseContent();
                try {
                    // onSuccess runs inside the try, so an exception thrown by the caller's
                    // onSuccess is also logged to Crashlytics and turned into SERVER_ERROR.
                    // onFailure can therefore follow a partly run onSuccess.
                    OutageSubscriptionsResponse outageResponse = new Gson().fromJson(jsonResponse, OutageSubscriptionsResponse.class);
                    this.callback.onSuccess(outageResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    this.callback.onFailure(UseCaseErrorTypes.SERVER_ERROR);
                }
            }
        }
    }

    /**
     * Each construction schedules exactly one request; the object keeps no reference to the task
     * and needs no further call.
     */
    public GetOutageSubscriptionsListTask(Activity activity, ResultCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new Task(activity, callback), new Void[0]);
    }
}
