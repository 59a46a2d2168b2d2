/*
 * Starts the fetch of secured-device service types. The constructor creates the task and hands it
 * to AsyncTaskExecutionHelper with no arguments, and the list arrives later through the callback.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.GetSecuredDeviceServiceTypesCallback;

public final class GetSecuredDeviceServiceTypesLauncher {
    public GetSecuredDeviceServiceTypesLauncher(Activity activity,
                                                GetSecuredDeviceServiceTypesCallback callback) {
        GetSecuredDeviceServiceTypesTask task =
                new GetSecuredDeviceServiceTypesTask(this, activity, callback);
        AsyncTaskExecutionHelper.executeTask(task);
    }
}
