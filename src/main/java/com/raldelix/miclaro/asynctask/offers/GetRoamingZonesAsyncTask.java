/*
 * Fetches the roaming zones of one offer for the signed-in subscription. doInBackground builds the
 * URL from the activity's user id and the offer id in params[0], attaches the stored access token
 * and returns the raw response. On the main thread, onPostExecute parses a 200 body into
 * OffersRoamingZones and opens the invalid-token dialog on 403. It reports every other case,
 * including a missing activity or response, through onTaskCompletedWithError.
 */
package com.raldelix.miclaro.asynctask.offers;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import androidx.navigation.o_2;

import com.raldelix.miclaro.asynctask.ValueTaskCallback;
import com.raldelix.miclaro.controller.offers.RoamingZonesResultListener;
import com.raldelix.miclaro.entities.offers.OffersRoamingZones;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.lang.ref.WeakReference;

class GetRoamingZonesAsyncTask extends AsyncTask<Integer, Void, ApiResponse>
{
    private final WeakReference<Activity> weakReferenceContext;
    private final ValueTaskCallback callback;

    public GetRoamingZonesAsyncTask(final Activity activity, final RoamingZonesResultListener resultListener)
    {
        // The cast selects the callback constructor instead of this one.
        this(activity, (ValueTaskCallback)resultListener);
    }

    /**
     * Holds the activity weakly, so a pending request does not keep it reachable; each use reads
     * it again and checks for null.
     */
    private GetRoamingZonesAsyncTask(final Activity activity, final ValueTaskCallback callback)
    {
        this.weakReferenceContext = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Integer... params)
    {
        ApiResponse response;

        final Integer offerId = params[0];

        final Activity activity = weakReferenceContext.get();

        if (activity != null)
        {
            final String subscriptionId = o_2.getActivityUserId(activity);
            // The subscription id and offer id fill placeholders in the base offers URL; the
            // appended path has no placeholders, so it is added unchanged.
            final String url = String.format(ApiEndpoints.getOffersUrl() + "/pcrf_roaming_zones", subscriptionId, offerId);
            final String accessToken = Tokens.getAccessToken(activity);
            response = ApiClient.performHttpRequest2(new ApiRequest(accessToken, url, null, activity));
        }
        else
            response = null;

        return response;
    }

    @Override
    public void onPostExecute(ApiResponse response)
    {
        super.onPostExecute(response);

        final Activity activity = weakReferenceContext.get();

        // The activity is read again because it may have gone while the request ran; without it,
        // or without a response, only the error callback runs, with null.
        if ((response != null) && (activity != null))
        {
            final int responseCode = response.getResponseCode();

            switch (responseCode)
            {
                case 200:
                {
                    final String stringResponse = (String)response.getResponseContent();
                    callback.onValueReceived(o_2.fromJson(OffersRoamingZones.class, stringResponse), stringResponse);
                    break;
                }
                // A 403 only shows the dialog; the callback gets neither a value nor an error in
                // this case.
                case 403:
                {
                    SessionInvalidator.showInvalidTokenDialog(activity);
                    break;
                }
                default:
                {
                    callback.onTaskCompletedWithError(response);

                    // Logging comes after the callback, and only when the response carries an
                    // error object.
                    if (response.getMessageError() != null)
                        AppUtils.logMessage(Log.ERROR, AppUtils.formatLogMessage(GetRoamingZonesAsyncTask.class, "onPostExecute", "Error"), response.getMessageError().getMessage());

                    break;
                }
            }
        }
        else
            callback.onTaskCompletedWithError(null);
    }
}
