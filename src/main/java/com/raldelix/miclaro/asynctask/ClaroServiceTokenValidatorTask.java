package com.raldelix.miclaro.asynctask;

import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_OK;
import android.app.Activity;
import android.os.AsyncTask;
import com.raldelix.miclaro.entities.servicetoken.ClaroServiceTokenRequestBody;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;

/**
 * Holds {@link Task}.
 */
public final class ClaroServiceTokenValidatorTask {

/**
 * Asks the verify API to send a token for the given service and document numbers.
 */
static class Task extends AsyncTask<Void, Void, ApiResponse> {
    private final Activity activity;
    private final String serviceNumber;
    private final String documentNumber;
    private final boolean isRecoveringCredentials;
    private final NetworkCallback callback;
    final ServiceTokenValidatorLauncher launcher;

    /**
     * Async task constructor
     * @param activity context used to perform network request
     * @param serviceNumber service number that user wants to validate
     * @param callback when async task finishes this callback is informed
     */
    public Task(ServiceTokenValidatorLauncher launcher, Activity activity,
                                               String serviceNumber, String documentNumber,
                                               boolean isRecoveringCredentials,
                                               NetworkCallback callback) {
        this.launcher = launcher;
        this.activity = activity;
        this.serviceNumber = serviceNumber;
        this.documentNumber = documentNumber;
        this.isRecoveringCredentials = isRecoveringCredentials;
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        // Build the URL of the API endpoint
        String baseUrl = ApiEndpoints.getVerifyUrl();
        // String.format gets no arguments, so a '%' in the base URL would be read as a format
        // specifier.
        String apiUrl = String.format(baseUrl + "/sendToken");

        // Obtain the user access token
        String accessToken = Tokens.getAccessToken(activity);

        // Generate the body
        ClaroServiceTokenRequestBody requestBody = new ClaroServiceTokenRequestBody(documentNumber,
                serviceNumber, isRecoveringCredentials);

        // Serialize it
        String requestBodyString = new Gson().toJson(requestBody);

        // POSTs the Gson-serialized request body with the user's access token.
        ApiRequest apiRequest = new ApiRequest(activity, accessToken, apiUrl,
                "POST", requestBodyString, null, null, false);

        // API response when perform HTTP request
        return ApiClient.performHttpRequest(apiRequest);
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        super.onPostExecute(result);

        // A null response becomes an empty ApiResponse, so onFailure always receives a non-null
        // object.
        if (result == null) {
            callback.onFailure(new ApiResponse());
            return;
        }

        // Both 200 and 201 count as success.
        if (result.getResponseCode() == HTTP_OK || result.getResponseCode() == HTTP_CREATED)
            callback.onSuccess(result);
        else
            callback.onFailure(result);
    }
}
}
