/*
 * Constructing this launcher starts, through the shared helper, the task that sends a token for
 * changing a duplicated login email.
 */
package com.raldelix.miclaro.asynctask.emailduplicated;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;

public final class SendTokenDuplicatedEmailLauncher {

    public SendTokenDuplicatedEmailLauncher(Activity context,
                                            com.raldelix.miclaro.asynctask.GenericTaskCallback callback, String newEmail) {
        // The new email is the only execution argument.
        AsyncTaskExecutionHelper.executeTask(new SendTokenToChangeDuplicatedEmailForLoginTask.SendTokenToChangeDuplicatedEmailForLoginAsyncTask(context, callback), newEmail);
    }
}
