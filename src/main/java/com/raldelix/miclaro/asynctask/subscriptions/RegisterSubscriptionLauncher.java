/*
 * Starts a RegisterSubscriptionAsyncTask with the caller's request body as soon as the launcher is
 * constructed.
 */
package com.raldelix.miclaro.asynctask.subscriptions;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.ValueTaskCallback;

public final class RegisterSubscriptionLauncher {

    public RegisterSubscriptionLauncher(Activity host, String requestBody, ValueTaskCallback callback) {
        final RegisterSubscriptionTask.RegisterSubscriptionAsyncTask task =
                new RegisterSubscriptionTask.RegisterSubscriptionAsyncTask(host, callback, 0);
        // Unlike the secured-device launchers, the body is already a String and is passed through
        // without Gson serialization.
        AsyncTaskExecutionHelper.executeTask(task, new String[]{requestBody});
    }
}
