/*
 * Validates a wired-service subscription by document number and invoice amount against the verify
 * /validateByInvoice endpoint. The public constructor passes a WiredServiceTaskCallback, cast to
 * GenericTaskCallback, to the private constructor, which holds the Activity weakly. onPreExecute
 * builds and shows the loading dialog and doInBackground posts the JSON. onPostExecute closes the
 * dialog and then uses the status code to choose success or error.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.WiredServiceTaskCallback;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds {@link ValidateWiredSubscriptionAsyncTask}.
 */
public final class ValidateWiredSubscriptionTask {

static class ValidateWiredSubscriptionAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private LoadingDialog loadingDialog;
    private final GenericTaskCallback callback;

    public ValidateWiredSubscriptionAsyncTask(Activity activity, WiredServiceTaskCallback callback) {
        this(activity, (GenericTaskCallback) callback);
    }

    private ValidateWiredSubscriptionAsyncTask(Activity wekContext, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(wekContext);
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        loadingDialog.showDialog();
    }

    @Override
    public ApiResponse doInBackground(String... params) {

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // Three execute strings are read in order: document number, amount, recovery flag. All of
        // them are sent as JSON strings, so the amount stays text and not a number.
        map.put("documentNumber", params[0]);
        map.put("amount", params[1]);
        map.put("isRecovering", params[2]);
        String bodyRequest = gson.toJson(map);
        Context context = weakContext.get();
        String tokenVerifyUrl = ApiEndpoints.getVerifyUrl();
        String url = tokenVerifyUrl + "/validateByInvoice";
        // The POST carries no access token and uses the context read once from the weak reference.
        return ApiClient.performHttpRequest(new ApiRequest(context, null, url, "POST", bodyRequest, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // The dialog field is set in onPreExecute, which AsyncTask runs before this method.
        loadingDialog.dismissDialog();
        if (callback != null) {
            // Status 200 is the only success code; any other code goes to the error callback.
            if (response.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(response);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        }
    }
}
}
