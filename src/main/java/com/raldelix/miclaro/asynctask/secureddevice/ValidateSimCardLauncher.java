/*
 * Constructing the launcher serializes a SIM card token validation body with Gson and runs a
 * ValidateSimCardTask on it via AsyncTaskExecutionHelper.
 */
package com.raldelix.miclaro.asynctask.secureddevice;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper;
import com.raldelix.miclaro.domain.secureddevice.SimCardValidationCallBack;
import com.raldelix.miclaro.entities.secureddevice.SimCardTokenValidationRequestBody;
import com.google.gson.Gson;

public final class ValidateSimCardLauncher {

    public ValidateSimCardLauncher(Activity host, SimCardTokenValidationRequestBody requestBody,
                                   SimCardValidationCallBack callback) {
        // The launcher passes itself to the task but keeps no state, so creating it is the whole
        // operation.
        final ValidateSimCardTask task = new ValidateSimCardTask(this, host, callback);
        String json = new Gson().toJson(requestBody);
        AsyncTaskExecutionHelper.executeTask(task, new String[]{json});
    }
}
