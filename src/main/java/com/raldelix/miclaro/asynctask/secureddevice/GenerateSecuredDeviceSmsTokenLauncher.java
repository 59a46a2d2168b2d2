/*
 * Requests generation of an SMS token for a secured device. The constructor serialises the request
 * object to JSON with Gson before the task starts, so the background task receives only the
 * finished body string as its single argument. Results are delivered through the
 * SecuredDeviceTokenCallback.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.SecuredDeviceTokenCallback;
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceTokenGenerationRequest;
import com.google.gson.Gson;

public final class GenerateSecuredDeviceSmsTokenLauncher {
    public GenerateSecuredDeviceSmsTokenLauncher(Activity activity,
                                                 SecuredDeviceTokenGenerationRequest tokenRequest,
                                                 SecuredDeviceTokenCallback callback) {
        GenerateSecuredDeviceSmsTokenTask task =
                new GenerateSecuredDeviceSmsTokenTask(this, activity, callback);
        AsyncTaskExecutionHelper.executeTask(task, new Gson().toJson(tokenRequest));
    }
}
