/*
 * Requests a change to a postpaid line's data or voice/SMS roaming. The constructor serializes the
 * body with Gson, builds the cache key and URL, and starts a RoamingUpdateTask at once with a
 * loading dialog. The task shows the dialog, POSTs the JSON body, and dismisses the dialog. On
 * HTTP 200 it drops the cached roaming entry for the account, then calls onSuccess; any other
 * result calls onFailure.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.controller.RequestCallback;
import com.raldelix.miclaro.controller.RoamingUpdateListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;
import com.raldelix.miclaro.cachehandling.CacheFacade;
import com.raldelix.miclaro.customviews.dialogs.LoadingDialog;
import com.google.gson.Gson;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;

public final class UpdatePostpaidRoamingTypeTask
{
    public UpdatePostpaidRoamingTypeTask(final Activity activity,
        final String msisdn, final String pass,
        final String accountIdentifier, final RoamingUpdateBody body,
        final RoamingUpdateListener callback)
    {
        // The same key is removed after a successful update, so the next read of this account's
        // roaming data cannot come from the old cache entry.
        final String cacheKey = String.format(CacheConstants.POSTPAID_ROAMING_KEY_FORMAT, accountIdentifier);

        final HashMap<String, String> headers = ApiEndpoints.DOMAINS;
        // pass and accountIdentifier fill, in that order, a template ending in "/roaming".
        final String urlWithRoamingSuffix = String.format(
            androidx.activity.e.g(new StringBuilder(), "/roaming"),
            pass, accountIdentifier);

        LoadingDialog progressDialog = new LoadingDialog(activity, R.string.information,
            R.string.processing_request);

        RoamingUpdateTask task = new RoamingUpdateTask(activity, msisdn,
            new Gson().toJson(body), cacheKey, urlWithRoamingSuffix,
            progressDialog, callback);

        // Building the wrapper starts the request; no reference to the task is kept, so callers
        // cannot cancel it through this class.
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }

    public static enum UpdatePostpaidRoamingType
    {
        /**
         * With no SerializedName on the constants, Gson writes the constant names, such as
         * "VOICE_SMS", into the request body.
         */
        DATA, VOICE_SMS
    }

    public static enum UpdatePostpaidRoamingAction
    {
        ACTIVATE, DEACTIVATE
    }

    public static final class RoamingUpdateTask extends AsyncTask<Void,Void,ApiResponse>
    {
        public final WeakReference<Activity> activityRef;
        public final String cacheKey;
        public final String url;
        public final String requestBody;
        public final String msisdn;
        public final LoadingDialog progressDialog;
        public final RequestCallback callback;

        public RoamingUpdateTask(final Activity activity, final String m,
            final String jsonBody, final String key, final String ur,
            final LoadingDialog progress, final RoamingUpdateListener cb)
        {
            activityRef = new WeakReference<Activity>(activity);
            msisdn = m;
            requestBody = jsonBody;
            cacheKey = key;
            url = ur;
            progressDialog = progress;
            callback = cb;
        }

        @Override
        public final void onPreExecute()
        {
            if(progressDialog != null)
            {
                progressDialog.showDialog();
            }
        }

        @Override
        public final ApiResponse doInBackground(final Void... params)
        {
            final Context context;
            ApiResponse result = null;
            // If the Activity was collected, no request is sent and onPostExecute reports failure
            // with a null result.
            if(activityRef.get() != null)
            {
                context = activityRef.get();
                final ApiRequest request = new ApiRequest(context, msisdn, this.url,
                    "POST", requestBody, null, null, false);

                result = ApiClient.performHttpRequest2(request);
            }
            return result;
        }

        @Override
        public final void onPostExecute(final ApiResponse result)
        {
            if(progressDialog != null)
            {
                progressDialog.dismissDialog();
            }
            // The cache is cleared only on 200, so a failed update keeps the previous cached
            // roaming state.
            if(result != null && result.getResponseCode() == 200)
            {
                CacheFacade.removeCached(cacheKey);
                callback.onSuccess(result);
            }
            else
            {
                callback.onFailure(result);
            }
        }
    }

    /**
     * Gson serializes this into the POST body under the SerializedName keys.
     */
    public static final class RoamingUpdateBody
    {
        @SerializedName("password")
        private String password;

        @SerializedName("msisdn")
        private String msisdn;

        @SerializedName("roamingType")
        private UpdatePostpaidRoamingType roamingType;

        @SerializedName("roamingUpdateAction")
        private UpdatePostpaidRoamingAction roamingUpdateAction;

        /**
         * The constructor takes the action before the type, which is the reverse of the field
         * order.
         */
        public RoamingUpdateBody(final String pass, final String m,
            final UpdatePostpaidRoamingAction action,
            final UpdatePostpaidRoamingType type)
        {
            password = pass;
            msisdn = m;
            roamingType = type;
            roamingUpdateAction = action;
        }
    }
}
