package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * The Android notification channel a push message asks to be shown in: its id and visible name.
 */
public class McPushNotificationChannel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
