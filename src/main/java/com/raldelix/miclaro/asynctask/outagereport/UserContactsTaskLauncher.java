package com.raldelix.miclaro.asynctask.outagereport;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;

/**
 * Loads the customer's contact numbers for an outage report; the list or the failure goes to
 * callback.
 */
public final class UserContactsTaskLauncher {

    public UserContactsTaskLauncher(Activity activity, ContactsCallback callback) {
        AsyncTaskExecutionHelper.executeTask(new GetUserContactsListTask.Task(new GetUserContactsListTask(), activity, callback));
    }
}
