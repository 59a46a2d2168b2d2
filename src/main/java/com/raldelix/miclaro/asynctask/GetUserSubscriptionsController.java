/*
 * Wraps one user-subscriptions task so a screen can start it, check whether it is running and
 * cancel it. The filter value and the boolean option travel as two strings; for example, option
 * true becomes "true".
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;
import android.os.AsyncTask;

public final class GetUserSubscriptionsController {
    private final GetUserSubscriptionsTask.GetUserSubscriptionsTaskAsyncTask asyncTask;

    /**
     * With executeImmediately false, the task is built but never started here. It stays PENDING,
     * so isTaskRunning reports false.
     */
    public GetUserSubscriptionsController(Context context, GetUserSubscriptionsTask.UserSubscriptionsFilter userSubscriptionsFilter, boolean option, boolean executeImmediately, LoadingAnimationCallback loadingAnimationCallback) {
        this.asyncTask = new GetUserSubscriptionsTask.GetUserSubscriptionsTaskAsyncTask(context, loadingAnimationCallback);
        if (executeImmediately) {
            AsyncTaskExecutionHelper.executeTask(this.asyncTask, new String[]{userSubscriptionsFilter.getValue(), Boolean.toString(option)});
        }
    }

    public final void cancelTask() {
        if (isTaskRunning()) {
            // Passing true lets the running background thread be interrupted.
            this.asyncTask.cancel(true);
        }
    }

    public final boolean isTaskRunning() {
        AsyncTask asyncTask = this.asyncTask;
        // Only RUNNING counts, so cancelTask ignores a pending or finished task.
        return asyncTask != null && asyncTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    /** Same as isTaskRunning(); the name the screens call. */
    public final boolean isRunning() {
        return isTaskRunning();
    }

    /** Same as cancelTask(); the name the screens call. */
    public final void cancel() {
        cancelTask();
    }
}
