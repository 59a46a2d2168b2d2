/*
 * Loads the optional services of one subscription on a background thread, and can show a loading
 * dialog while it runs. onPreExecute opens the dialog on the UI thread. doInBackground builds the
 * request from the user id and the subscription id and sends it with the stored access token.
 * onPostExecute closes the dialog, parses the JSON, caches the result under the caller's key and
 * hands it to the callback. A non-200 code, a null response, a vanished activity or a null parse
 * result goes to the error callback instead.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import androidx.navigation.o_2;
import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.controller.BaseActivity;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.OptionalServicesInfo;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

/**
 * Holds {@link GetOptionalServicesInformation}.
 */
public final class GetOptionalServicesForSubscriptionTask {

static class GetOptionalServicesInformation extends AsyncTask<Void, Void, ApiResponse> {

        /**
         * Held weakly so a pending task does not keep a closed activity alive; when the referent
         * is gone no request is made and the result counts as an error.
         */
        private final WeakReference<Activity> weakContext;
        private final boolean showDialog;
        private final String subscriptionId;
        /**
         * Caller-chosen key under which the parsed info is cached after a successful load.
         */
        private final String cacheKey;
        private final OptionalServicesInfoCallback callback;
        /**
         * Set only when showDialog is true and the activity still exists when onPreExecute runs.
         */
        private LoadingDialog loadingDialog;

        /**
         * Public entry point; it reorders the arguments for the private constructor and stores the
         * BaseActivity as a plain Activity.
         */
        public GetOptionalServicesInformation(OptionalServicesInfoCallback callback,
                BaseActivity activity, String subscriptionId, String cacheKey, boolean showDialog) {
            this(activity, showDialog, subscriptionId, cacheKey, callback);
        }

        private GetOptionalServicesInformation(Activity weakContext, boolean showDialog, String subscriptionId, String cacheKey, OptionalServicesInfoCallback callback) {
            this.weakContext = new WeakReference<>(weakContext);
            this.showDialog = showDialog;
            this.subscriptionId = subscriptionId;
            this.cacheKey = cacheKey;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            if (weakContext.get() != null && showDialog) {
                loadingDialog = new LoadingDialog(weakContext.get(), R.string.please_wait, R.string.quering_information);
                loadingDialog.showDialog();
            }
        }

        @Override
        public ApiResponse doInBackground(Void... params) {
            ApiResponse apiResponse;
            Activity context = weakContext.get();

            if (context != null) {
                // "/details/optionalServices" is appended to the endpoint format, which then
                // receives the user id as its first argument and the subscription id as its
                // second.
                String targetUrl = String.format(ApiEndpoints.getSubscriptionByIdFormat() + "/details/optionalServices",
                        o_2.getUserId(weakContext.get()), subscriptionId);
                ApiRequest apiRequest = new ApiRequest(Tokens.getAccessToken(context), targetUrl, null, context);
                apiResponse = ApiClient.performHttpRequest2(apiRequest);
            } else {
                apiResponse = null;
            }

            return apiResponse;
        }

        @Override
        public void onPostExecute(final ApiResponse apiResponse) {
            super.onPostExecute(apiResponse);

            // The dialog closes before either callback runs, on success and on failure alike.
            if (showDialog) {
                loadingDialog.dismissDialog();
            }

            // A null response means the activity was gone in doInBackground; it reaches the error
            // callback as null.
            if (apiResponse == null || apiResponse.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onTaskCompletedWithError(apiResponse);

                // Only the server's error message is logged, at INFO level, after the callback has
                // already been told.
                if (apiResponse != null && apiResponse.getMessageError() != null) {
                    AppUtils.logMessage(Log.INFO, AppUtils.buildLogTag(GetOptionalServicesInformation.class, "onPostExecute", "Unknown error"), apiResponse.getMessageError().getMessage());
                }
                return;
            }

            String responseContent = (String) apiResponse.getResponseContent();
            // Gson returns null for empty content, and the check below sends that case to the
            // error callback.
            final OptionalServicesInfo optionalServicesInfo = new Gson().fromJson(responseContent, OptionalServicesInfo.class);

            if (weakContext.get() == null || optionalServicesInfo == null) {
                callback.onTaskCompletedWithError(apiResponse);
                return;
            }

            // setTypes runs before caching, so the cached copy and the object passed to the
            // callback both carry its effect.
            optionalServicesInfo.setTypes();

            // The parsed object is serialized again rather than the raw text being cached, so only
            // the fields that OptionalServicesInfo maps are stored.
            CacheFacade.putCachedWithDefaultExpiration(cacheKey, new Gson().toJson(optionalServicesInfo));

            callback.onOptionalServicesInfoLoaded(optionalServicesInfo);
        }
    }
}
