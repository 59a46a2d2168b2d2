/*
 * Records a customer's step through the outage flow by posting a caller-built JSON body to the
 * outage service's interaction path. Nothing is reported back to a caller: a 200 is logged at info
 * level and some error responses at error level. Every other outcome, including a request that was
 * never sent, passes silently.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;
import android.content.Context;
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
import java.util.HashMap;

/**
 * Holds {@link RegisterOutageInteractionAsyncTask}.
 */
public final class RegisterOutageInteractionTask {

static class RegisterOutageInteractionAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakReferenceContext;

    public RegisterOutageInteractionAsyncTask(Activity activity) {
        // Held weakly; if the activity is collected before the task runs, no request is sent.
        this.weakReferenceContext = new WeakReference(activity);
    }

    public ApiResponse doInBackground(String... params) {
		Context context = weakReferenceContext.get();
        if ((context != null)) {
        	String token = Tokens.getAccessToken(context);
        	String userIdFromContext = o_2.getUserId(context);

        	HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        	String prefixWithMsisdn = ApiEndpoints.getOutagePath() + "/interaction";
        	// The user id from the context fills any placeholder in the path; the body in
        	// params[0] is sent unchanged.
        	String operation = String.format(prefixWithMsisdn, userIdFromContext);

            return ApiClient.performHttpRequest2(new ApiRequest(context, token, operation, "POST", params[0], null, null, false));
        }
        
        return null;
    }

    public void onPostExecute(ApiResponse response) {
        if (response != null) {
            if (response.getResponseCode() == 200) {
                AppUtils.logMessage(Log.INFO, "successful_registration:", response.getResponseContent().toString());
                return;
            }
            // Logs when the error carries a code, or when a 499 comes with an error object even
            // without a code.
            if (((response.getMessageError() != null) && (response.getMessageError().getCode() != null)) || ((response.getResponseCode() == 499) && (response.getMessageError() != null))) {
                // 6 is the value of Android's Log.ERROR level.
                AppUtils.logMessage(6, AppUtils.buildTag(OutageTaskLauncher.class, ".onPostExecute()", "Error - response " + response.getResponseCode() + " from WS"), response.getMessageError().getMessage());
            }
        }
    }
}
}
