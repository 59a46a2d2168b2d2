package com.raldelix.miclaro.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.controller.RoamingUpdateListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import annotations.JsonKey;
import cache.CacheStore;
import dialogs.ProgressDialogHelper;
import json.JsonSerializer;
import network.ApiUrls;
import network.HttpClient;
import network.HttpRequest;
import network.HttpResponse;

/**
 * The constructor starts the request at once and keeps no handle, so the update cannot be
 * cancelled.
 */
public final class UpdatePostpaidRoamingTypeTask
{
    public UpdatePostpaidRoamingTypeTask(final Activity activity,
        final String msisdn, final String pass,
        final String accountIdentifier, final RoamingUpdateBody body,
        final RoamingUpdateListener callback)
    {
        // The cached roaming data is stored per account under this key, and the key is cleared
        // after a successful update.
        final String cacheKey = String.format(CacheConstants.POSTPAID_ROAMING_KEY_FORMAT, accountIdentifier);

        final HashMap<String, String> headers = ApiUrls.defaultHeaders;
        // The template is formatted with pass as argument 1 and accountIdentifier as argument 2.
        final String urlWithRoamingSuffix = String.format(
            androidx.activity.e.g(new StringBuilder(), "/roaming"),
            pass, accountIdentifier);

        ProgressDialogHelper progressDialog = new ProgressDialogHelper(R.string.information, activity,
            R.string.processing_request);

        // The body is serialized on the calling thread, before the task starts.
        RoamingUpdateTask task = new RoamingUpdateTask(activity, msisdn,
            new JsonSerializer().toJson(body), cacheKey, urlWithRoamingSuffix,
            progressDialog, callback);

        AsyncTaskRunner.execute(task, new Void[0]);
    }

    public static enum UpdatePostpaidRoamingType
    {
        DATA, VOICE_SMS
    }

    public static enum UpdatePostpaidRoamingAction
    {
        ACTIVATE, DEACTIVATE
    }

    public static final class RoamingUpdateTask extends AsyncTask<Void,Void,HttpResponse>
    {
        public final WeakReference<Activity> activityRef;
        public final String cacheKey;
        public final String url;
        public final String requestBody;
        public final String msisdn;
        public final ProgressDialogHelper progressDialog;
        public final RequestCallback callback;

        public RoamingUpdateTask(final Activity activity, final String m,
            final String jsonBody, final String key, final String ur,
            final ProgressDialogHelper progress, final RoamingUpdateListener cb)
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
            // The dialog is optional; both show and dismiss are guarded.
            if(progressDialog != null)
            {
                progressDialog.show();
            }
        }

        @Override
        public final HttpResponse doInBackground(final Void... params)
        {
            final Context context;
            HttpResponse result = null;
            // If the activity is gone, no request is sent and the null result leads to onFailure.
            if(activityRef.get() != null)
            {
                context = activityRef.get();
                // POST with the serialized RoamingUpdateBody as the request body.
                final HttpRequest request = new HttpRequest(context, msisdn, this.url,
                    "POST", requestBody, null, null, false);

                result = HttpClient.execute(request);
            }
            return result;
        }

        @Override
        public final void onPostExecute(final HttpResponse result)
        {
            // The dialog is dismissed before either callback runs, whatever the outcome.
            if(progressDialog != null)
            {
                progressDialog.dismiss();
            }
            if(result != null && result.statusCode == 200)
            {
                // The cache is cleared before onSuccess, so a listener that reloads reads fresh
                // data and not the old roaming state.
                CacheStore.invalidate(cacheKey);
                callback.onSuccess(result);
            }
            else
            {
                callback.onFailure(result);
            }
        }
    }

    /**
     * Serialized under the JsonKey names; it carries the password in the request body.
     */
    public static final class RoamingUpdateBody
    {
        @JsonKey("password")
        private String password;

        @JsonKey("msisdn")
        private String msisdn;

        @JsonKey("roamingType")
        private UpdatePostpaidRoamingType roamingType;

        @JsonKey("roamingUpdateAction")
        private UpdatePostpaidRoamingAction roamingUpdateAction;

        /**
         * Parameter order (action, then type) differs from field order, so check it at call sites.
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
