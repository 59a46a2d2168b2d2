/*
 * Posts a caller-built JSON body to the verify /subscription endpoint. On status 200 it parses the
 * reply into a SubscriptionValidation before passing it on. The Activity is held weakly. If the
 * Activity is gone, no dialog is shown, no request is made, and the callback receives an error
 * response created here.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.subscriptions.SubscriptionValidation;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.lang.ref.WeakReference;

/**
 * Holds {@link ValidateServiceRegistrationAsyncTask}.
 */
public final class ValidateServiceRegistrationTask {

static class ValidateServiceRegistrationAsyncTask extends AsyncTask<Void, Void, ApiResponse> {

    private final String json;
    private final WeakReference<Activity> weakReferenceContext;
    private LoadingDialog loadingDialog;
    /**
     * This callback must be non-null, because every path in onPostExecute calls it.
     */
    private SimpleTaskCallback callback;

    public ValidateServiceRegistrationAsyncTask(Activity context, String json, SimpleTaskCallback callback) {
        this.weakReferenceContext = new WeakReference<>(context);
        this.json = json;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        if (weakReferenceContext.get() != null) {
            loadingDialog = new LoadingDialog(weakReferenceContext.get(), R.string.please_wait, R.string.validating_entered_data);
            loadingDialog.showDialog();
        }
    }

    @Override
    public ApiResponse doInBackground(Void... voids) {
        // If the Activity has been collected, this method returns null and onPostExecute turns
        // that into an error.
        if (weakReferenceContext.get() != null) {
            Context context = weakReferenceContext.get();
            String tokenVerifyUrl = ApiEndpoints.getVerifyUrl();
            String url = tokenVerifyUrl + "/subscription";
            // The JSON is sent as a POST with no access token.
            return ApiClient.performHttpRequest(new ApiRequest(context, null, url, "POST", json, null, null, false));
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }

        // For a null response, a new ApiResponse is built that holds only a MessageError with a
        // generic message. This way the callback always receives an object, and its status code is
        // whatever ApiResponse defaults to.
        if (response == null) {
            MessageError messageError = new MessageError();
            messageError.setMessage("An error has occurred.");
            ApiResponse response1 = new ApiResponse();
            response1.setMessageError(messageError);
            callback.onTaskCompletedWithError(response1);
            return;
        }

        if (response.getResponseCode() == 200) {
            // The response content arrives as a JSON string and is replaced with the parsed
            // SubscriptionValidation. On success, the callback must therefore read
            // getResponseContent as that type, not as text.
            final SubscriptionValidation subscriptionValidation = androidx.navigation.o_2.fromJson(
                    SubscriptionValidation.class, (String) response.getResponseContent());
            response.setResponseContent(subscriptionValidation); callback.onTaskCompletedSuccessfully(response);
        } else {
            callback.onTaskCompletedWithError(response);
        }
    }
}
}
