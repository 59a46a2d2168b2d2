/*
 * Starts a ValidateSecuredDeviceSmsTokenTask for an SMS token validation body as soon as the
 * launcher is constructed, passing the body to the task as one JSON string.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceSmsTokenCallback;
import com.raldelix.miclaro.entities.secureddevice.ValidateTokenBodyRequest;
import com.google.gson.Gson;

public final class ValidateSecuredDeviceTokenSmsLauncher {

    public ValidateSecuredDeviceTokenSmsLauncher(Activity host, ValidateTokenBodyRequest request,
                                                 SecuredDeviceSmsTokenCallback callback) {
        final ValidateSecuredDeviceSmsTokenTask task = new ValidateSecuredDeviceSmsTokenTask(
                this, host, callback);
        // Gson turns the request into JSON here, so the task takes a single String parameter
        // rather than the request object.
        String json = new Gson().toJson(request);
        AsyncTaskExecutionHelper.executeTask(task, new String[]{json});
    }
}
