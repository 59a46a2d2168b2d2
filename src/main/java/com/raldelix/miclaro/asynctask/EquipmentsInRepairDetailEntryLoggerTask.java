/*
 * Sends a one-off POST to the users "/repairs/log" endpoint carrying the user's access token, the
 * msisdn from the first execute argument and the device brand as a header. No onPostExecute is
 * overridden, so the response is returned but never handed to anyone.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import androidx.navigation.o_2;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link EquipmentsInRepairDetailEntryLoggerAsyncTask}.
 */
public final class EquipmentsInRepairDetailEntryLoggerTask {

/**
 * AsyncTask that write a log every time to the server that the user enters to equipments in repair screen.
 */
public static class EquipmentsInRepairDetailEntryLoggerAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;

    public EquipmentsInRepairDetailEntryLoggerAsyncTask(Activity activity) {
        this.weakContext = new WeakReference<>(activity);
    }

    @Override
    public ApiResponse doInBackground(String... strings) {
        Activity context = weakContext.get();
        // When the activity has already been collected, nothing is sent and the task returns null.
        if (context != null) {
            String accessToken = Tokens.getAccessToken(context);
            String userId = o_2.getActivityUserId(context);
            String repairsApiUrl = ApiEndpoints.getUsersUrl() + "/repairs";
            // String.format ignores surplus arguments, so userId appears in the URL only if the
            // string from getUsersUrl() contains a format specifier.
            String formattedApiUrl = String.format(repairsApiUrl + "/log",
                    userId);
            HashMap<String, String> body = new HashMap<>();
            body.put("msisdn", strings[0]);
            ApiRequest request = new ApiRequest(context, accessToken,
                    formattedApiUrl, "POST",
                    o_2.toJson(body), null, null, false);
            // Build.BRAND is the device's brand string, sent under the device_brand header.
            request.addHeader("device_brand", Build.BRAND);
            return ApiClient.performHttpRequest(request);
        }

        return null;
    }

}
}
