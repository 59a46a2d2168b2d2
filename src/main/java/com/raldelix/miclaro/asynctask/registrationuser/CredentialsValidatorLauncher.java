/*
 * Starts a background fetch of input validation rules. The constructor builds a
 * GetCredentialsValidatorTask and hands it, with an empty argument array, to
 * AsyncTaskExecutionHelper, so results arrive only through the callback.
 */
package com.raldelix.miclaro.asynctask.registrationuser;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.entities.InputValidatorsIdentifier;

public final class CredentialsValidatorLauncher {
    public CredentialsValidatorLauncher(Activity activity, InputValidatorsIdentifier identifier,
                                        InputValidatorsCallback callback) {
        GetCredentialsValidatorTask task =
                new GetCredentialsValidatorTask(this, activity, identifier, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Void[0]);
    }
}
