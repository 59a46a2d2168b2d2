/*
 * Posts an optional-services update for one subscription and clears that subscription's cache
 * entry whether the update succeeds or fails. All inputs come from an
 * OptionalServicesUpdateLauncher through its static accessors: the context, the dialog flag, the
 * subscription id, the cache key and the callback. onPreExecute may show a dialog. doInBackground
 * builds the URL from the customer's user id and the subscription id, then posts the caller's
 * JSON. onPostExecute closes the dialog, removes the cache entry and then notifies the callback.
 */
package com.raldelix.miclaro.asynctask;

import android.os.AsyncTask;
import android.util.Log;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import java.util.HashMap;

/**
 * Holds {@link UpdateOptionalServicesInformation}.
 */
public final class UpdateOptionalServicesInformationTask {

static class UpdateOptionalServicesInformation extends AsyncTask<String, Void, ApiResponse> {
    private LoadingDialog customLoadingDialog;
    /**
     * The launcher is read on both the main and the background thread. Its dialog flag must return
     * the same value in onPreExecute and onPostExecute, because the dialog is only created when
     * the flag is true.
     */
    final OptionalServicesUpdateLauncher launcher;

    /**
     * The int argument is never used; this constructor only gives public access to the private
     * one.
     */
    public UpdateOptionalServicesInformation(OptionalServicesUpdateLauncher launcher, int ignored) {
        this(launcher);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        if (OptionalServicesUpdateLauncher.isShowLoadingDialog(this.launcher)) {
            this.customLoadingDialog = new LoadingDialog(OptionalServicesUpdateLauncher.getContext(launcher), R.string.please_wait, R.string.processing_request);
            this.customLoadingDialog.showDialog();
        }
    }

    private UpdateOptionalServicesInformation(OptionalServicesUpdateLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        HashMap<String, String> domains = ApiEndpoints.DOMAINS;
        // The path /details/optionalServices is appended to the subscription format before
        // formatting. Its placeholders are then filled in order with the customer's user id and
        // the launcher's subscription id.
        final String formattedUrl = String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/details/optionalServices",
                UserData.getInstance(OptionalServicesUpdateLauncher.getContext(launcher)).getCustomer().getUserId(),
                OptionalServicesUpdateLauncher.getSubscriptionId(this.launcher));
        String accessToken = Tokens.getAccessToken(OptionalServicesUpdateLauncher.getContext(this.launcher));

        // params[0] is sent unchanged as the POST body, so the caller must pass ready-made JSON as
        // the first execute argument.
        return ApiClient.performHttpRequest2(new ApiRequest(OptionalServicesUpdateLauncher.getContext(launcher), accessToken, formattedUrl, "POST", params[0], null, null, false));
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        super.onPostExecute(apiResponse);

        // The flag is read again here instead of checking the dialog field. It must still be true
        // whenever a dialog was shown, otherwise that dialog stays open.
        if (OptionalServicesUpdateLauncher.isShowLoadingDialog(this.launcher))
            customLoadingDialog.dismissDialog();

        // Both branches remove the cached entry, so the next read for this subscription goes back
        // to the server even after a failed update.
        if (apiResponse.getResponseCode() == 200) {
            // Remove cache
            CacheFacade.removeCached(OptionalServicesUpdateLauncher.getCacheKey(this.launcher));

            // Here we also need to inform the caller
            if (OptionalServicesUpdateLauncher.getCallback(this.launcher) != null)
                OptionalServicesUpdateLauncher.getCallback(this.launcher).onTaskCompletedSuccessfully(apiResponse);
        } else {

            // Remove cache
            CacheFacade.removeCached(OptionalServicesUpdateLauncher.getCacheKey(this.launcher));

            // Here we also need to inform the caller
            if (OptionalServicesUpdateLauncher.getCallback(this.launcher) != null)
                OptionalServicesUpdateLauncher.getCallback(this.launcher).onTaskCompletedWithError(apiResponse);

            // Only the error path logs, and only when the response carries a MessageError. Its
            // message is logged at INFO level.
            if (apiResponse.getMessageError() != null) {
                AppUtils.log(Log.INFO,
                        AppUtils.createTag(UpdateOptionalServicesInformation.class, "onPostExecute", "Unknown error"),
                        apiResponse.getMessageError().getMessage());
            }

        }
    }
}
}
