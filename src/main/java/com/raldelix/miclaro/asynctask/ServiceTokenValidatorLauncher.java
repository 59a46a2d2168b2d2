/*
 * Constructing it schedules the nested token validator task for the customer and token, forwarding
 * the boolean flag and callback; the launcher passes itself to the task and stores nothing.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

public final class ServiceTokenValidatorLauncher
{

    public ServiceTokenValidatorLauncher(final Activity activity,
                                         final String customerId,
                                         final String token,
                                         final boolean isForHboLinking,
                                         final NetworkCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new ClaroServiceTokenValidatorTask.Task(this, activity, customerId, token, isForHboLinking, callback), new Void[0]);
    }

}
