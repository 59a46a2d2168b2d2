/*
 * Starts username availability validation. The constructor builds a
 * UsernameAvailabilityValidationTask and passes username, password and version to
 * AsyncTaskExecutionHelper in that order, which is the order the task reads them by index.
 */
package com.raldelix.miclaro.asynctask.registrationuser;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.controller.register.UserCredentialsTaskCallback;

public final class UsernameAvailabilityValidator {
    public UsernameAvailabilityValidator(Activity activity, String username, String password,
                                         String version, UserCredentialsTaskCallback callback) {
        UsernameAvailabilityValidationTask task =
                new UsernameAvailabilityValidationTask(activity, callback);
        AsyncTaskExecutionHelper.executeTask(task, username, password, version);
    }
}
