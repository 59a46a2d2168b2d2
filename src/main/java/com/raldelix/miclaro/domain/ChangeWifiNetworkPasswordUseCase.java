/*
 * Requests a new password for the network named ssid on a given frequency of the modem identified
 * by serial. execute uses the AsyncTaskLauncher constructor that takes six strings followed by the
 * Activity. It reports through a ConnectionAbortResultCallback: an abort becomes
 * CONNECTION_ABORTED, any other error becomes NETWORK_FAILED, and success becomes a null payload.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.ConnectionAbortResultCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class ChangeWifiNetworkPasswordUseCase implements JUseCase<Void> {

    /**
     * All six values go to the launcher in this same order. Every one is a String, so the compiler
     * will not catch two of them swapped.
     */
    private final String subscriptionId, customerId, serial, frequency,
            newPassword, ssid;

    private final Activity activity;

    public ChangeWifiNetworkPasswordUseCase(String subscriptionId,
                                            String customerId,
                                            String serial,
                                            String frequency,
                                            String newPassword,
                                            String ssid,
                                            Activity activity) {
        this.subscriptionId = subscriptionId;
        this.customerId = customerId;
        this.serial = serial;
        this.frequency = frequency;
        this.newPassword = newPassword;
        this.ssid = ssid;
        this.activity = activity;
    }

    @Override
    public void execute(UseCaseExecuteCallback<Void> callback) {

        new AsyncTaskLauncher(subscriptionId, customerId, serial, frequency,
                newPassword, ssid, activity, new ConnectionAbortResultCallback() {
            @Override
            public void onConnectionAbort() {
                callback.onFailure(UseCaseErrorTypes.CONNECTION_ABORTED);
            }

            @Override
            public void onFailure(MessageError error) {
                // The MessageError is discarded, and only the abort case gets its own error type.
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });

    }
}
