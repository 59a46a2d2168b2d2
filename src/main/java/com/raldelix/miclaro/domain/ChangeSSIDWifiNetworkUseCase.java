/*
 * Asks for a modem's network name to change from currentSSID to newSSID on one frequency. execute
 * passes the stored identifiers and a ConnectionResultListener to a ChangeSsidLauncher, then maps
 * its three outcomes onto the caller's callback. An aborted connection becomes CONNECTION_ABORTED,
 * any other error becomes NETWORK_FAILED, and success becomes a null Void payload.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.ChangeSsidLauncher;
import com.raldelix.miclaro.asynctask.ConnectionResultListener;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;

public class ChangeSSIDWifiNetworkUseCase implements JUseCase<Void> {

    private final Activity activity;

    private final String customerId, subscriptionId, frequency, newSSID,
            currentSSID, modemSerialNumber;

    /**
     * Parameter order differs from field order: frequency comes last here and is also handed to
     * the launcher last, after modemSerialNumber. All six values are Strings, so two swapped
     * arguments would still compile.
     */
    public ChangeSSIDWifiNetworkUseCase(Activity activity,
                                        String customerId,
                                        String subscriptionId,
                                        String newSSID,
                                        String currentSSID,
                                        String modemSerialNumber,
                                        String frequency) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.frequency = frequency;
        this.newSSID = newSSID;
        this.currentSSID = currentSSID;
        this.modemSerialNumber = modemSerialNumber;
    }

    @Override
    public void execute(UseCaseExecuteCallback<Void> callback) {
        new ChangeSsidLauncher(activity, customerId, subscriptionId,
                newSSID, currentSSID, modemSerialNumber, frequency, new ConnectionResultListener() {
            @Override
            public void onConnectionAbort() {
                callback.onFailure(UseCaseErrorTypes.CONNECTION_ABORTED);
            }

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
