/*
 * Constructing it schedules the lite login task after reducing the alias to a plain phone number,
 * and the launcher instance keeps no state.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.fragments.login.litelogin.LiteLoginValidationCallback;

public final class LiteLoginLauncher
{
    public LiteLoginLauncher(final Activity activity,
                             final String alias,
                             final String password,
                             final LiteLoginValidationCallback callback) {
        // Only the alias is reformatted, while password and callback reach the task unchanged, and
        // the task receives an empty parameter array.
        AsyncTaskExecutionHelper.executeTask(new LiteLoginAsyncTask(activity,
                new StringFormatter(activity, alias, StringFormatter.FormatType.PLAIN_PHONE_NUMBER).format(), password, callback),
                new Void[0]);
    }
}
