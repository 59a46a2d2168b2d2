/*
 * Validates a subscription by SIM card and document number against the verify /validateBySimCard
 * endpoint and reports the result to a callback. The public constructor passes a
 * TokenValidationSimpleCallback, cast to GenericTaskCallback, to the private constructor. The
 * loading dialog is built in the constructor rather than in onPreExecute, so the Activity must be
 * present when the task is created.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.register.TokenValidationSimpleCallback;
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
 * Holds {@link ValidateSubscriptionWithSimCardAsyncTask}.
 */
public final class ValidateSubscriptionWithSimCardTask {

static class ValidateSubscriptionWithSimCardAsyncTask extends AsyncTask<String, Void, ApiResponse> {

    private final WeakReference<Activity> weakContext;
    private final LoadingDialog loadingDialog;
    private final GenericTaskCallback callback;

    public ValidateSubscriptionWithSimCardAsyncTask(Activity activity, TokenValidationSimpleCallback callback) {
        this(activity, (GenericTaskCallback) callback);
    }

    private ValidateSubscriptionWithSimCardAsyncTask(Activity weakContext, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(weakContext);
        this.callback = callback;
        // The dialog is built once here from the Activity present at construction; onPreExecute
        // only shows it.
        loadingDialog = new LoadingDialog(this.weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
    }

    @Override
    public void onPreExecute() {
        loadingDialog.showDialog();
    }

    @Override
    public ApiResponse doInBackground(String... params) {

        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // execute needs three strings, in this order: SIM card, document number, recovery flag.
        // The flag is sent as a JSON string, not as a boolean.
        map.put("simcard", params[0]);
        map.put("documentNumber", params[1]);
        map.put("isRecovering", params[2]);

        String bodyRequest = gson.toJson(map);
        Context context = weakContext.get();
        String tokenVerifyUrl = ApiEndpoints.getVerifyUrl();
        String url = tokenVerifyUrl + "/validateBySimCard";
        // The POST carries no access token and uses the context read once from the weak reference.
        return ApiClient.performHttpRequest(new ApiRequest(context, null, url, "POST", bodyRequest, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        loadingDialog.dismissDialog();
        if (callback != null) {
            // Only status 200 counts as success. When there is no callback, the response is
            // dropped after the dialog closes.
            if (response.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(response);
            } else {
                callback.onTaskCompletedWithError(response);
            }
        }
    }
}
}
