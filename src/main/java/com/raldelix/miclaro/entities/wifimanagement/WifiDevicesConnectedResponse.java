/*
 * Gson target for a response whose devices key holds the list of WifiDeviceConnected entries.
 */
package com.raldelix.miclaro.entities.wifimanagement;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WifiDevicesConnectedResponse {

    @SerializedName("devices")
    private ArrayList<WifiDeviceConnected> devices;

    public ArrayList<WifiDeviceConnected> getDevices() {
        return devices;
    }

}
