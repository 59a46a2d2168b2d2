/*
 * Each of the two constructors starts a different task at once: one fetches suspension reasons for
 * a category and MSISDN, and the other posts a suspension request. Neither stores its task, so the
 * launcher cannot report on or cancel what it started.
 */
package com.raldelix.miclaro.asynctask.suspendsubscription;

import androidx.fragment.app.FragmentActivity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.suspendsubscription.SuspendSubscriptionConfirmationActivity;
import com.raldelix.miclaro.controller.suspendsubscription.SuspendSubscriptionTaskListener;
import com.raldelix.miclaro.entities.suspendsubscription.SuspendSubscriptionRequest;
import com.raldelix.miclaro.fragments.menu.SuspensionReasonsCallback;

public final class SuspendSubscriptionTaskLauncher {

    public SuspendSubscriptionTaskLauncher(FragmentActivity host, String category, String msisdn,
                                           SuspensionReasonsCallback callback) {
        final GetSuspensionReasonsForCategoryTask.GetSuspensionReasonsForCategoryAsyncTask asyncTask =
                new GetSuspensionReasonsForCategoryTask.GetSuspensionReasonsForCategoryAsyncTask(host, callback);
        // The task receives category first and msisdn second in this two-element array, so the
        // order must match what the task reads.
        AsyncTaskExecutionHelper.executeTask(asyncTask, new String[]{category, msisdn});
    }

    public SuspendSubscriptionTaskLauncher(SuspendSubscriptionConfirmationActivity host,
                                           SuspendSubscriptionRequest suspendSubscriptionRequest,
                                           SuspendSubscriptionTaskListener listener) {
        final SuspendSubscriptionTask.SuspendSubscriptionAsyncTask postSuspensionAsyncTask =
                new SuspendSubscriptionTask.SuspendSubscriptionAsyncTask(host, listener);
        // The request serializes itself with its own toJson instead of Gson, and a null request
        // throws NullPointerException here before any task runs.
        AsyncTaskExecutionHelper.executeTask(postSuspensionAsyncTask,
                new String[]{suspendSubscriptionRequest.toJson()});
    }
}
