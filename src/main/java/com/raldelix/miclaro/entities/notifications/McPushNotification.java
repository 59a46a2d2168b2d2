/*
 * Top-level Gson model of a push notification that pairs a channel with a content block. Both come
 * from JSON keys (notificationChannel, content) named apart from the fields, so renaming the
 * fields does not affect decoding.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class McPushNotification {

    @SerializedName("notificationChannel")
    private McPushNotificationChannel mcPushNotificationChannel;
    @SerializedName("content")
    private McPushNotificationContent mcPushNotificationContent;

    public McPushNotificationChannel getMcPushNotificationChannel() {
        return mcPushNotificationChannel;
    }

    public McPushNotificationContent getMcPushNotificationContent() {
        return mcPushNotificationContent;
    }
}
