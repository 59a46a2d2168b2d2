/*
 * Immutable record of one device connected to Wi-Fi: its name, id and description, set once
 * through the constructor or by Gson when it appears in a devices list.
 */
package com.raldelix.miclaro.entities.wifimanagement;

import com.google.gson.annotations.SerializedName;

public class WifiDeviceConnected {

    @SerializedName("deviceName")
    private final String deviceName;
    private final String id;
    private final String description;

    public WifiDeviceConnected(String deviceName, String id,
                               String description) {
        this.deviceName = deviceName;
        this.id = id;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getId() {
        return id;
    }
}
