/*
 * Sends inbox notification updates to the server. Each public constructor starts a request at
 * once: start turns the ids and an action into a JSON body, and NotificationUpdateTask posts it to
 * the notifications update endpoint and hands the outcome to the callback. Reads and deletes share
 * that endpoint and differ only in the action value.
 */
package com.raldelix.miclaro.asynctask.pushnotification;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.entities.users.Tokens;
import com.raldelix.miclaro.networking.ApiClient;
import com.raldelix.miclaro.networking.ApiEndpoints;
import com.raldelix.miclaro.networking.ApiRequest;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.networking.RequestKeys;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Updates the state of inbox notifications on the server: marks one notification as read (also
 * used when a push for it arrives), or deletes a list of notifications. The callback gets the
 * response; 200 means success.
 */
public final class PushNotificationTaskLauncher {

    /**
     * Action values sent in the body; they are the only difference between the two kinds of
     * request.
     */
    private static final String ACTION_READ = "READ";
    private static final String ACTION_DELETE = "DELETE";

    /**
     * Marks the notification with this id as read.
     */
    public PushNotificationTaskLauncher(Context context, String notificationId, GenericTaskCallback callback) {
        start(context, notificationId, ACTION_READ, callback);
    }

    /**
     * Deletes the notifications; notificationIds is the list as text, e.g. "[4, 9]".
     */
    public PushNotificationTaskLauncher(Context context, GenericTaskCallback callback, String notificationIds) {
        // Both constructors take a Context, a String and a callback, so only the parameter order
        // tells them apart; swapping the arguments selects the other action.
        start(context, notificationIds, ACTION_DELETE, callback);
    }

    private static void start(Context context, String ids, String action, GenericTaskCallback callback) {
        // For id "12" and READ the body maps RequestKeys.ID_NOTIFICATION to "12" and
        // RequestKeys.ACTION to "READ"; a delete puts the whole list text, such as "[4, 9]", in
        // the id field as one string.
        HashMap<String, String> body = new HashMap<>();
        body.put(RequestKeys.ID_NOTIFICATION, ids);
        body.put(RequestKeys.ACTION, action);
        AsyncTaskExecutionHelper.executeTask(new NotificationUpdateTask(context, new Gson().toJson(body), callback));
    }

    private static final class NotificationUpdateTask extends AsyncTask<Object, Void, ApiResponse> {
        private final WeakReference<Context> context;
        private final String body;
        private final GenericTaskCallback callback;

        NotificationUpdateTask(Context context, String body, GenericTaskCallback callback) {
            // Only the application context is kept, so the task never holds an activity; a null
            // context leads to a null result and an error callback.
            this.context = new WeakReference<>(context == null ? null : context.getApplicationContext());
            this.body = body;
            this.callback = callback;
        }

        @Override
        protected ApiResponse doInBackground(Object... params) {
            Context ctx = context.get();
            if (ctx == null) {
                return null;
            }
            // "updateNotifications" is appended to the notifications URL with no separator added.
            return ApiClient.performHttpRequest2(new ApiRequest(ctx, Tokens.getAccessToken(ctx),
                    ApiEndpoints.getNotificationsUrl() + "updateNotifications", "POST", body, null, null, false));
        }

        @Override
        protected void onPostExecute(ApiResponse response) {
            if (callback == null) {
                return;
            }
            if (response != null && response.getResponseCode() == 200) {
                callback.onTaskCompletedSuccessfully(response);
            } else {
                // A missing response is replaced by an empty ApiResponse, so the error method
                // never receives null.
                callback.onTaskCompletedWithError(response != null ? response : new ApiResponse());
            }
        }
    }
}
