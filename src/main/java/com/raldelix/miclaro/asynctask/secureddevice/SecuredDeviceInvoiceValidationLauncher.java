/*
 * Serializes a secured-device invoice validation request to JSON with Gson and starts a
 * SecuredDeviceInvoiceValidationTask on it through AsyncTaskExecutionHelper, all inside the
 * constructor.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceInvoiceValidationCallback;
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceInvoiceValidationRequest;
import com.google.gson.Gson;

public final class SecuredDeviceInvoiceValidationLauncher {

    public SecuredDeviceInvoiceValidationLauncher(Activity host,
                                                  SecuredDeviceInvoiceValidationRequest request,
                                                  SecuredDeviceInvoiceValidationCallback callback) {
        // The task gets this launcher, the host activity and the callback, but the launcher stores
        // no field, so once started the task cannot be reached or cancelled through this object.
        SecuredDeviceInvoiceValidationTask task = new SecuredDeviceInvoiceValidationTask(
                this, host, callback);
        String json = new Gson().toJson(request);
        AsyncTaskExecutionHelper.executeTask(task, new String[]{json});
    }
}
