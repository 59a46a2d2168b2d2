package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * One notification setting of the customer (a topic that push messages can be turned on or off
 * for), read by Gson from the notification settings answer. {@code active} is 1 when the topic is
 * on and 0 when it is off.
 */
public class NotificationSettingPanel {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("active")
    private int active;

    public int getId() { return this.id; }

    public String getName() { return this.name; }

    public String getDescription() { return this.description; }

    public int getActive() { return this.active; }
}
