/*
 * Fetches application information from the configurations endpoint and decides whether the user
 * must update. doInBackground sends a request without a token to the applicationInfo path. On a
 * 200 response, onPostExecute hands the body to o_2.fromJson, works out updateRequired and passes
 * both to the callback; any other outcome ends in onTaskCompletedWithError. A deprecated version
 * can be deferred until a date kept in encrypted preferences.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.application.ApplicationInformation;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import androidx.navigation.o_2;

import java.lang.ref.WeakReference;

import org.joda.time.DateTime;

class GetAppInformationAsyncTask extends AsyncTask<Void, Void, ApiResponse> {
    private LoadingDialog loadingScreen;
    /**
     * Held weakly, so each phase that needs the Activity checks first that it is still present.
     */
    private final WeakReference<Activity> weakContext;
    private final ApplicationInformationCallback callback;
    private final boolean showLoadingDialog;

    public GetAppInformationAsyncTask(Activity context, ApplicationInformationCallback callback, boolean showLoadingDialog, int flags) {
        this(context, callback, showLoadingDialog);
    }

    private GetAppInformationAsyncTask(Activity context, ApplicationInformationCallback callback, boolean showLoadingDialog) {
        super();
        this.weakContext = new WeakReference<>(context);
        this.callback = callback;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onPreExecute() {
        if(showLoadingDialog){
            if (this.weakContext.get() != null) {
                this.loadingScreen = new LoadingDialog(this.weakContext.get(),
                        R.string.please_wait,
                        R.string.quering_information);
                this.loadingScreen.showDialog();
            }
        }
    }

    @Override
    public ApiResponse doInBackground(Void... params) {
        // Returns null without sending a request when the Activity is gone, and onPostExecute then
        // takes the error path.
        if (this.weakContext.get() != null) {
            return ApiClient.performHttpRequest2(new ApiRequest(null, ApiEndpoints.getConfigurationsUrl() + "/applicationInfo", null, (Context) this.weakContext.get()));
        }
        return null;
    }

    @Override
    public void onPostExecute(ApiResponse result) {
        if (showLoadingDialog) {
            this.loadingScreen.dismissDialog();
        }
        // Success needs a non-null 200 response and a live Activity; any other case falls through
        // to the error callback below.
        if (result != null && this.weakContext.get() != null && result.getResponseCode() == 200) {
            ApplicationInformation applicationInformation = o_2.fromJson(ApplicationInformation.class, (String) result.getResponseContent());
            Activity activity = this.weakContext.get();

            boolean updateRequired = false;

            if (applicationInformation != null) {
                // A blacklisted version, or one with zero or negative remaining days, forces the
                // update and never consults the stored date. For example, remainingDays of 0 gives
                // true, while a null remainingDays skips this test.
                if ((applicationInformation.isBlacklisted())
                        || ((null != applicationInformation.getRemainingDays()) && (applicationInformation.getRemainingDays() <= 0L)))
                {
                    updateRequired = true;
                }
                else if (applicationInformation.isDeprecated())
                {
                    updateRequired = true;
                    Context applicationContext = activity;

                    // The salt resource, the preference file name and the key name are used
                    // together to read the stored date; null means nothing was stored, so the
                    // update stays required.
                    String saltedDate = AppUtils.readEncryptedPref("com.raldelix.miclaro.UPDATE_APPLICATION_VERSION_PREFERENCES", "com.raldelix.miclaro.UPDATE_APPLICATION_VERSION", applicationContext.getString(R.string.up_salt), applicationContext);

                    // the update may be postponed until the stored date
                    if (saltedDate != null) {
                        DateTime d1 = DateTime.now().withTimeAtStartOfDay();
                        DateTime d2 = new DateTime(saltedDate);
                        // The update is waived only when the stored date lies after today's
                        // midnight. For example, if the stored date is tomorrow, d1 is neither
                        // equal nor after, so the update becomes optional; if it is today, d1
                        // equals d2 and the update stays required.
                        if (!d1.equals(d2) && !d1.isAfter(d2)) {
                            updateRequired = false;
                        }
                    }
                }
            }


            // Called even when applicationInformation is null, in which case updateRequired stays
            // false.
            callback.onTaskCompletedSuccessfully(applicationInformation, updateRequired);

            return;
        }
        else if (result != null && result.getMessageError() != null) {
            // Error details are reported only when the response carries a message error; the error
            // callback still runs afterwards with the same response.
            o_2.reportApiError(result, result.getMessageError().getCode(), 6, AppUtils.formatLogMessage(GetAppInformationAsyncTask.class, "onPostExecute", "Error"));
        }

        this.callback.onTaskCompletedWithError(result);
    }
}
