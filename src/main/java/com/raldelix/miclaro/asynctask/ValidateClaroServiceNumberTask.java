/*
 * Checks a service number against the verify /subscription endpoint and reports the result to the
 * validator's callback. All inputs come through ServiceNumberValidator's static accessors: the
 * screen, the number, the dialog flag and the callback. The dialog is optional and is closed only
 * if it was created.
 */
package com.raldelix.miclaro.asynctask;

import android.os.AsyncTask;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import java.util.HashMap;

/**
 * Holds {@link ValidateClaroServiceNumberAsyncTask}.
 */
public final class ValidateClaroServiceNumberTask {

static class ValidateClaroServiceNumberAsyncTask extends AsyncTask<Void, Void, ApiResponse> {
    private LoadingDialog customLoadingDialog;
    final ServiceNumberValidator validator;

    /**
     * The int argument is never used; this constructor is the public way to reach the private one.
     */
    public ValidateClaroServiceNumberAsyncTask(ServiceNumberValidator validator, int ignored) {
        this(validator);
    }

    @Override
    public void onPreExecute() {
        if (ServiceNumberValidator.isShowCustomLoadingDialog(validator)) {
            this.customLoadingDialog = new LoadingDialog(
                    ServiceNumberValidator.getContext(this.validator),
                    R.string.please_wait,
                    R.string.validating_entered_data);

            this.customLoadingDialog.showDialog();
        }
    }

    private ValidateClaroServiceNumberAsyncTask(ServiceNumberValidator validator) {
        this.validator = validator;
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        String url = ApiEndpoints.getVerifyUrl() + "/subscription";
        // The number is added as the msisdn query parameter, for example
        // .../subscription?msisdn=<number>. It is inserted exactly as the validator returns it.
        String formattedUrl = String.format(url + "?msisdn=%1$s", ServiceNumberValidator.getServiceNumber(validator));
        // This request form carries no access token and no body.
        return ApiClient.performHttpRequest2(new ApiRequest(null, formattedUrl, null, ServiceNumberValidator.getContext(validator)));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // Checking the field instead of the flag covers the case where no dialog was created.
        if (this.customLoadingDialog != null)
            this.customLoadingDialog.dismissDialog();

        // The validator must supply a callback, because it is called directly on both paths.
        // Status 200 is the only success code.
        if (apiResponse.getResponseCode() == 200)
            ServiceNumberValidator.getGenericAsyncTaskCallback(this.validator).onTaskCompletedSuccessfully(apiResponse);
        else
            ServiceNumberValidator.getGenericAsyncTaskCallback(this.validator).onTaskCompletedWithError(apiResponse);
    }
}
}
