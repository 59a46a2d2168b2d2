/*
 * Body of a push notification: title, message, a default action and a list of buttons, all decoded
 * by Gson.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class McPushNotificationContent {

    /**
     * Null, not an empty list, when the payload has no buttons key.
     */
    @SerializedName("buttons") //list
    private List<McPushNotificationButton> buttons;
    /**
     * Decoded by name into McPushNotificationAction; an unknown name leaves it null.
     */
    @SerializedName("defaultAction")
    private McPushNotificationAction defaultAction;
    @SerializedName("message")
    private String message;
    @SerializedName("title")
    private String title;

    public List<McPushNotificationButton> getButtons() {
        return buttons;
    }

    public McPushNotificationAction getDefaultAction() {
        return defaultAction;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
