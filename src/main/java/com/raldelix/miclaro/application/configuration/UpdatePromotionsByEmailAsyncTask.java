/*
 * Sends the new email promotions choice to the server off the main thread and reports the outcome
 * in dialogs. onPreExecute shows a loading dialog, and doInBackground posts the JSON body for the
 * current customer. onPostExecute dismisses the loader and branches on the status: 200 saves the
 * choice locally and shows the stored success text, 403 shows the invalid token dialog, and every
 * other outcome asks the settings screen to reload. The activity is held weakly, so onPreExecute
 * and onPostExecute check it before touching dialogs.
 */
package com.raldelix.miclaro.application.configuration;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.raldelix.miclaro.entities.users.Customer;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.fragments.notifications.NotificationItemUpdateCallback;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;
import com.raldelix.miclaro.utilities.SessionInvalidator;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;

class UpdatePromotionsByEmailAsyncTask extends AsyncTask< String , Void, ApiResponse> {

    /**
     * Weak, so the activity can be collected while the request runs; get() then returns null.
     */
    private final WeakReference<Activity> weakReferenceContext;

    /**
     * Stays null when the activity was already gone in onPreExecute.
     */
    private LoadingDialog loadingDialog;

    private final boolean isPromotionsByEmailActive;

    private final ConfigurationCallback callback;

    public UpdatePromotionsByEmailAsyncTask(Activity context, boolean isPromotionsByEmailActive, ConfigurationCallback callback)
    {
        weakReferenceContext = new WeakReference<>(context);

        this.isPromotionsByEmailActive = isPromotionsByEmailActive;

        this.callback = callback;
    }

    // Invoked when the "saved" message dialog button is clicked
    void onSavedDialogClicked(CustomAlertDialog dialog) {
        ((NotificationItemUpdateCallback)callback).onItemChanged();
    }

    @Override
    public void onPreExecute() {
        if (weakReferenceContext.get() != null)
        {
            loadingDialog = new LoadingDialog(weakReferenceContext.get(), R.string.please_wait, R.string.processing_request);
            loadingDialog.showDialog();
        }
    }

    @Override
    public ApiResponse doInBackground(String... params) {
        ApiResponse apiResponse = null;

        Context context = weakReferenceContext.get();

        Customer customerData = UserData.getInstance(context).getCustomer();

        // With no activity or no customer data, nothing is sent and null is returned, which
        // onPostExecute handles as a failure.
        if (context != null && customerData != null)
        {
            String accessToken = Tokens.getAccessToken(context);
            HashMap<String, String> domains = ApiEndpoints.DOMAINS;
            // The built URL is used as a format pattern filled with the user id.
            String finalURL = String.format(o_2.buildCustomersUrl(new StringBuilder(), "/promotionsUpdate"), customerData.getUserId());

            // params[0] is the JSON body from PromotionsConfirmListener, so execute must be given
            // at least one argument.
            ApiRequest request = new ApiRequest(context, accessToken, finalURL, "POST", params[0], null, null, false);
            apiResponse = ApiClient.performHttpRequest2(request);
        }

        return apiResponse;
    }

    @Override
    public void onPostExecute(ApiResponse apiResponse) {
        Activity context = weakReferenceContext.get();

        if (apiResponse != null && context != null)
        {
            loadingDialog.dismissDialog();

            int responseStatus;

            try
            {
                responseStatus = apiResponse.getResponseCode();

                switch (responseStatus)
                {
                    case HttpURLConnection.HTTP_OK:
                        // The cached profile and its stored copy change only after the server
                        // accepts, so a failed call leaves the local state untouched.
                        UserData.getInstance(context).getCustomer().getUserProfile().setWantsEmailNotification(isPromotionsByEmailActive);
                        UserData.updateUserDataInSharedPreferences(context);

                        // Type 0 routes the Saved button to onSavedDialogClicked, which refreshes
                        // the changed row.
                        ActivationMessages.show(context, R.string.saved, isPromotionsByEmailActive ? ActivationMessages.getActivationSuccessfulMessage() : ActivationMessages.getDeActivationSuccessfulMessage(), new ConfigDialogCallback(this, 0), 0, null);
                        break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        SessionInvalidator.showInvalidTokenDialog(context);
                        break;
                    default:
                        ((NotificationItemUpdateCallback)callback).onReloadRequested();
                        // Logs at level 4 with the server's error text when the response carries
                        // one, or null otherwise.
                        AppUtils.log(4, AppUtils.buildLogTag(UpdatePromotionsByEmailAsyncTask.class, "onPostExecute", "Error"), apiResponse.getMessageError() != null ? apiResponse.getMessageError().getErrorMessage() : null);
                        ActivationMessages.show(context, R.string.empty_title, context.getString(R.string.error_processing_request), null, 0, null);
                        break;
                }
            }
            catch (Exception e)
            {
                ((NotificationItemUpdateCallback)callback).onReloadRequested();
                // Any exception thrown while handling the response ends in a reload and a log
                // entry, with no dialog shown.
                AppUtils.log(4, AppUtils.buildLogTag(UpdatePromotionsByEmailAsyncTask.class, "onPostExecute", "Error"), e.getMessage());
            }
        }
        else
        {
            // A null response still needs the loader closed while the activity is alive.
            if (context != null)
            {
                loadingDialog.dismissDialog();
            }
            ((NotificationItemUpdateCallback)callback).onReloadRequested();
        }

    }
}
