/*
 * Asks the outage service to refresh the set-top box of a service, posting the msisdn in a JSON
 * body, and reports the response to a GenericTaskCallback. A 200 counts as success; any other code
 * goes to the error method with the response, and a request that was never sent goes there with
 * null.
 */
package com.raldelix.miclaro.asynctask.outagereport;

import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds {@link RefreshStbAsyncTask}.
 */
public final class RefreshStbTask {

static class RefreshStbAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Context> weakReferenceContext;
    private final GenericTaskCallback contract;

    public RefreshStbAsyncTask(Context context, GenericTaskCallback contract) {
        // The context is held weakly, so a pending task does not keep an activity alive.
        this.weakReferenceContext = new WeakReference(context);
        this.contract = contract;
    }

    /**
     * Its result is the POST body; the msisdn comes from params[0].
     */
    private String getJsonForRequest(String msisdn) {
        Map map = o_2.hashMapOf("msisdn", msisdn);
        String json = o_2.toJson(map);
        return json;
    }

    public ApiResponse doInBackground(String... params) {
        // Without a live context or a customer in UserData, no request is made and null is
        // returned.
        if ((this.weakReferenceContext.get() != null)) {
        	Context context = this.weakReferenceContext.get();
        	String token = Tokens.getAccessToken(context);
			UserData userData = UserData.getInstance(context);
        	if(userData != null && userData.getCustomer() != null) {
				HashMap<String, String> domains = ApiEndpoints.DOMAINS;
				String prefixWithMsisdn = ApiEndpoints.getOutagePath() + "/stb-refresh";
				// String.format fills any placeholder in the path with the customer's user id; an
				// argument with no matching placeholder is ignored.
				String operation = String.format(prefixWithMsisdn, new Object[]{userData.getCustomer().getUserId()});
				return ApiClient.performHttpRequest2(new ApiRequest(context, token, operation, "POST", getJsonForRequest(params[0]), null, null, false));
			}
        }
        return null;
    }

	public void onPostExecute(ApiResponse response) {
		if (response != null) {
			if (response.getResponseCode() == 200) {
				this.contract.onTaskCompletedSuccessfully(response);
			} else {
				this.contract.onTaskCompletedWithError(response);
			}
		} else {
			// The error method must accept null, since that is what it gets when no request was
			// made.
			this.contract.onTaskCompletedWithError(null);
		}
	}
}
}
