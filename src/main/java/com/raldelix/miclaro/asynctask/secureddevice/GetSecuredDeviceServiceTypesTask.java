/*
 * Loads the list of secured-device service types for the current user. doInBackground builds the
 * user-specific URL and sends an authenticated GET through the shorter ApiRequest constructor.
 * onPostExecute reports failures with an ApiResponse rather than a MessageError. On a 200 reply it
 * parses the JSON array body into a list of SecuredDeviceServiceType with Gson and passes that
 * list to the callback.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.domain.secureddevice.GetSecuredDeviceServiceTypesCallback;
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceServiceType;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.NetworkConstants;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

class GetSecuredDeviceServiceTypesTask extends AsyncTask<Void, Void, ApiResponse> {

    private final Context context;
    private final GetSecuredDeviceServiceTypesCallback callback;
    final GetSecuredDeviceServiceTypesLauncher launcher;

    public GetSecuredDeviceServiceTypesTask(GetSecuredDeviceServiceTypesLauncher launcher,
                                            Context context, GetSecuredDeviceServiceTypesCallback callback) {
        this.launcher = launcher;
        this.context = new WeakReference<>(context).get();
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(Void... regVoids) {
        // Fills any format specifier in the placeholder path with the user id, then appends the
        // SECURE_DEVICE value and /service-types.
        String id = o_2.getUserId(context);
        String endpoint = String.format(ApiEndpoints.getIdPlaceholderPath() + "/" +
                NetworkConstants.UrlPlaceHolders.SECURE_DEVICE.getValue() +
                "/service-types", id);
        String serviceUrl = endpoint;
        String at = Tokens.getAccessToken(context);
        // Uses the four-argument ApiRequest constructor with the context last, because this GET
        // carries no body.
        ApiRequest request = new ApiRequest(at, serviceUrl, "GET", context);
        return ApiClient.performHttpRequest2(request);
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        super.onPostExecute(response);
        if (response == null) {
            // A null response is replaced by a new empty ApiResponse, so the failure callback
            // receives a non-null object.
            callback.onFailureResponse(new ApiResponse());
            return;
        }
        // Every status other than 200 hands the whole response to the callback, which can then
        // read both the code and the error.
        if (response.getResponseCode() != HttpURLConnection.HTTP_OK) {
            callback.onFailureResponse(response);
            return;
        }
        String responseString = (String) response.getResponseContent();
        Gson gson = new Gson();
        // getParameterized builds the runtime type List<SecuredDeviceServiceType>, which Gson
        // needs because generic type arguments are erased; without it the elements would come back
        // as LinkedTreeMap. For a body holding a JSON array of two objects, the result is a
        // two-element list.
        Type type = TypeToken.getParameterized(List.class, SecuredDeviceServiceType.class).getType();
        List<SecuredDeviceServiceType> types = gson.fromJson(responseString, type);
        callback.onSuccessFullResponse(types);
    }
}
