/*
 * Constructing it schedules a LogConditionOperativeModemTask for the msisdn; the launcher passes
 * itself into the task and keeps no fields.
 */
package com.raldelix.miclaro.asynctask;

import android.content.Context;

import com.raldelix.miclaro.domain.LogConditionOperativeModemCallback;

public final class OperativeModemLogLauncher
{
    public OperativeModemLogLauncher(final Context context,
                                     final String msisdn,
                                     final LogConditionOperativeModemCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new LogConditionOperativeModemTask(this, context, msisdn, callback, 0), new Void[0]);
    }
}
