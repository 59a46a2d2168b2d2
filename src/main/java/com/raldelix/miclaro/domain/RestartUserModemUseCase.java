/*
 * Requests a restart of the modem identified by customer, subscription and serial number. execute
 * passes them to an AsyncTaskLauncher with a MessageErrorVoidCallback. Success is reported as a
 * null payload and any error as NETWORK_FAILED.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.MessageErrorVoidCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class RestartUserModemUseCase implements JUseCase<Void> {

    private final Activity activity;

    private final String customerId, subscriptionId, serialNumber;

    public RestartUserModemUseCase(Activity activity,
                                   String customerId,
                                   String subscriptionId,
                                   String serialNumber) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
    }

    @Override
    public void execute(UseCaseExecuteCallback<Void> callback) {

        // The launcher is not stored, so the caller sees the outcome only through this callback.
        // Calling execute twice builds two separate launchers.
        new AsyncTaskLauncher(activity, customerId, subscriptionId, serialNumber, new MessageErrorVoidCallback() {
            @Override
            public void onFailure(MessageError error) {
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }
}
