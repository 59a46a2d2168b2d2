/*
 * Constructing this launcher starts, through the shared execution helper, the task that confirms a
 * token for changing a duplicated login email. Construction itself is the trigger, so no further
 * call is needed.
 */
package com.raldelix.miclaro.asynctask.emailduplicated;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.register.TokenValidationErrorDisplayCallback;

public final class ConfirmTokenDuplicatedEmailLauncher {

    public ConfirmTokenDuplicatedEmailLauncher(Activity activity, String token, String email,
                                               com.raldelix.miclaro.controller.register.TokenValidationErrorDisplayCallback callback) {
        // The launcher passes itself to the task, and the execution arguments go email first and
        // then token, the reverse of the constructor's parameter order.
        AsyncTaskExecutionHelper.executeTask(new ConfirmTokenToChangeDuplicatedEmailForLoginTask.ConfirmTokenToChangeDuplicatedEmailForLoginAsyncTask(ConfirmTokenDuplicatedEmailLauncher.this, activity,
                callback), email, token);
    }
}
