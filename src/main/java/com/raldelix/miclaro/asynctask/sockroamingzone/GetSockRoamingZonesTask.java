/*
 * Fetches the sock roaming zones of one product and reports them to a SockRoamingZonesContract.
 * doInBackground builds the URL from ApiEndpoints.getUserProductPath() plus "/sock_roaming_zones"
 * and sends it with the token from Tokens.getAccessToken. onPostExecute, on the main thread,
 * parses a 200 body and treats 403 as an invalid session.
 */
package com.raldelix.miclaro.asynctask.sockroamingzone;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.entities.roamingzone.SockRoamingZones;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.SessionInvalidator;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import roamingzones.SockRoamingZonesContract;

/**
 * Holds {@link GetSockRoamingZonesAsyncTask}.
 */
public final class GetSockRoamingZonesTask {

public static class GetSockRoamingZonesAsyncTask extends AsyncTask<Integer, Void, ApiResponse> {

    private final WeakReference<Activity> weakReferenceContext;
    private final SockRoamingZonesContract contract;

    public GetSockRoamingZonesAsyncTask(Activity context, SockRoamingZonesContract contract) {
        this.contract = contract;
        weakReferenceContext = new WeakReference<>(context);
    }

    @Override
    public ApiResponse doInBackground(Integer... params) {
        final Activity activity = weakReferenceContext.get();
        // The product id must be passed as the first execute argument; executing with no arguments
        // throws ArrayIndexOutOfBoundsException on the worker thread.
        final Integer productId = params[0];
        if (activity != null) {
            final String userId = o_2.getActivityUserId(activity);
            final HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            // The suffix is appended before String.format, so the template's placeholders are
            // filled in order: first the value from o_2.getActivityUserId, then productId.
            final String url = String.format(ApiEndpoints.getUserProductPath() + "/sock_roaming_zones", userId,
                    productId);
            final String token = Tokens.getAccessToken(activity);
            final ApiRequest apiRequest = new ApiRequest(token, url, null, activity);
            return ApiClient.performHttpRequest2(apiRequest);
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        final Activity activity = weakReferenceContext.get();
        // A null response or a collected activity ends in onError.
        if (response != null && activity != null) {
            switch (response.getResponseCode()) {
                case HttpURLConnection.HTTP_OK:
                    final SockRoamingZones zones = o_2.fromJson(SockRoamingZones.class,
                            (String) response.getResponseContent());
                    contract.onSuccess(zones);
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    // A 403 shows the invalid token dialog and leaves the contract uncalled, so
                    // callers waiting on it get neither onSuccess nor onError.
                    SessionInvalidator.showInvalidTokenDialog(activity);
                    break;
                default:
                    contract.onError();
                    break;
            }
        } else {
            contract.onError();
        }
    }
}
}
