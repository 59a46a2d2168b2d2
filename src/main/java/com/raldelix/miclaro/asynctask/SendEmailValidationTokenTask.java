/*
 * Posts a document number and an email address as JSON to the customers URL with the
 * "/reqEmailToken" suffix, without an access token. A loading dialog is shown from onPreExecute
 * until onPostExecute. There, status 200 goes to the success callback and any other status to the
 * error callback.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Holds {@link SendEmailValidationTokenAsyncTask}.
 */
public final class SendEmailValidationTokenTask {

static class SendEmailValidationTokenAsyncTask extends AsyncTask<String, Void, ApiResponse> {
    private final WeakReference<Activity> weakContext;
    private final GenericTaskCallback callback;
    private LoadingDialog loadingDialog;

    /**
     * The int argument is not read; construction goes straight to the private two-argument
     * constructor.
     */
    public SendEmailValidationTokenAsyncTask(Activity context, GenericTaskCallback callback, int ignored) {
        this(context, callback);
    }

    @Override
    public void onPreExecute() {
        // The dialog exists only once onPreExecute has run. onPostExecute dismisses it without a
        // null check, so the task must go through execute.
        this.loadingDialog = new LoadingDialog(this.weakContext.get(), R.string.please_wait, R.string.validating_entered_data);
        this.loadingDialog.showDialog();
    }

    private SendEmailValidationTokenAsyncTask(Activity context, GenericTaskCallback callback) {
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        HashMap<String, Object> bodyParameters = new HashMap<>();
        // The parameter order is fixed: index 0 is the document number and index 1 the email.
        // Fewer than two parameters throws ArrayIndexOutOfBoundsException.
        bodyParameters.put("documentNumber", params[0]);
        bodyParameters.put("email", params[1]);
        String body = (new Gson()).toJson(bodyParameters);
        Context context = this.weakContext.get();
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = o_2.buildCustomersUrl(new StringBuilder(), "/reqEmailToken");
        return ApiClient.performHttpRequest2(new ApiRequest(context, null, url, "POST", body, null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        this.loadingDialog.dismissDialog();
        // With a null callback, the result is dropped but the dialog is still dismissed.
        if(this.callback != null) {
            if (apiResponse.getResponseCode() == 200)
                this.callback.onTaskCompletedSuccessfully(apiResponse);
            else
                this.callback.onTaskCompletedWithError(apiResponse);
        }
    }

}
}
