/*
 * Fetches the devices connected to a customer's modem, identified by customer, subscription and
 * serial number. execute hands these to an AsyncTaskLauncher with a ListResultCallback. The caller
 * gets the device list unchanged, or NETWORK_FAILED on any error.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.AsyncTaskLauncher;
import com.raldelix.miclaro.asynctask.ListResultCallback;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.wifimanagement.WifiDeviceConnected;

import java.util.ArrayList;

public class GetWifiDevicesConnectedListUseCase implements JUseCase<ArrayList<WifiDeviceConnected>> {

    private final Activity activity;

    private final String customerId, subscriptionId, serialNumber;

    public GetWifiDevicesConnectedListUseCase(Activity activity,
                                              String customerId,
                                              String subscriptionId,
                                              String serialNumber) {
        this.activity = activity;
        this.customerId = customerId;
        this.subscriptionId = subscriptionId;
        this.serialNumber = serialNumber;
    }

    @Override
    public void execute(UseCaseExecuteCallback<ArrayList<WifiDeviceConnected>> callback) {

        // RestartUserModemUseCase calls the launcher with the same four leading arguments; only
        // the callback's type differs between the two calls.
        new AsyncTaskLauncher(activity, customerId, subscriptionId, serialNumber, new ListResultCallback<WifiDeviceConnected>() {
            @Override
            public void onFailure(MessageError error) {
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess(ArrayList<WifiDeviceConnected> list) {
                callback.onSuccess(list);
            }
        });

    }
}
