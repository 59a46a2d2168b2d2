/*
 * Starts marking the current device as secured. The constructor gives the request object to the
 * task, which serialises it later on the worker thread, and starts the task with no arguments
 * through AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceTokenCallback;

import requests.SecuredDeviceLogRequest;

public final class MarkDeviceAsSecuredLauncher {
    public MarkDeviceAsSecuredLauncher(Activity activity, SecuredDeviceLogRequest requestBody,
                                       SecuredDeviceTokenCallback callback) {
        MarkDeviceAsSecuredTask task =
                new MarkDeviceAsSecuredTask(this, activity, requestBody, callback);
        AsyncTaskExecutionHelper.executeTask(task);
    }
}
