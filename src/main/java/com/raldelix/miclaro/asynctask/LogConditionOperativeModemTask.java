/*
 * Posts a log entry recording a modem's operating condition, identified by its serial number, for
 * the current user, then reports the outcome to a callback. The background step builds a
 * user-scoped URL, reads the stored access token, assembles a nested JSON body and sends it; any
 * exception along the way yields null. onPostExecute turns null into a failure with an empty
 * MessageError, a non-200 status into a failure carrying the response's own error, and 200 into
 * success.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.domain.LogConditionOperativeModemCallback;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.RequestKeys;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

class LogConditionOperativeModemTask extends AsyncTask<Void, Void, ApiResponse> {

    final OperativeModemLogLauncher launcher;
    private final Context context;
    private final String serialNumber;
    private final LogConditionOperativeModemCallback callback;

    private LogConditionOperativeModemTask(OperativeModemLogLauncher launcher,
                                           Context context,
                                           String serialNumber,
                                           LogConditionOperativeModemCallback callback) {

        this.launcher = launcher;
        // get() is called at once on the new WeakReference, so the field keeps a direct reference
        // to the context rather than a weak one.
        this.context = new WeakReference<>(context).get();
        this.serialNumber = serialNumber;
        this.callback = callback;
    }


    public LogConditionOperativeModemTask(OperativeModemLogLauncher launcher,
                                          Context context,
                                          String serialNumber,
                                          LogConditionOperativeModemCallback callback,
                                          int unused) {
        this(launcher, context, serialNumber, callback);
    }


    @Override
    public ApiResponse doInBackground(Void... params) {

        String msisdn = androidx.navigation.o_2.getUserId(this.context);

        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The "%1$s" in the template is replaced by the msisdn, so the log URL is scoped to the
        // current user's number.
        String requestUrl =
                String.format(androidx.compose.material3.b_2.H(new StringBuilder(), ApiEndpoints.DOMAIN,
                        "%1$s/log?transaction=ont-operating-condition"), msisdn);

        String authToken = Tokens.getAccessToken(this.context);

        try{

            // The resulting body has the form
            // {"transaction_type":"wifi.operating_condition","object_type":"operating_condition","operating_condition":{"serial_number":<serial>,"code":<CODE_NUMBER>}}.
            // JSONObject.put can throw JSONException, which the catch below absorbs.
            JSONObject bodyParams = new JSONObject();

            bodyParams.put("transaction_type", "wifi.operating_condition");
            bodyParams.put("object_type", "operating_condition");
            JSONObject operatingCondition = new JSONObject();
            operatingCondition.put("serial_number", this.serialNumber);
            operatingCondition.put("code", RequestKeys.CODE_NUMBER);
            bodyParams.put("operating_condition", operatingCondition);


            // The JSON is sent as a raw string body with the bearer token, and no form parameters
            // are passed.
            ApiRequest request = new ApiRequest(this.context, authToken, requestUrl, "POST", bodyParams.toString(),
                                                null, null, false);

            return ApiClient.performHttpRequest(request);

        } catch(Exception ex) {
            // a failed request is reported through a null response
        }

        return null;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // Null covers both the exception case and any null from the client, and both become a
        // failure with a fresh MessageError.
        if(apiResponse == null) {

            this.callback.onFailureResponse(new MessageError());
        }
        else if(apiResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {

            this.callback.onFailureResponse(apiResponse.getMessageError());
        } else {

            this.callback.onSuccessFullResponse();
        }

    }
}
