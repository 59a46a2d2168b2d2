/*
 * Gson model of a notification header with a title and an image URL, each null when its key is
 * absent.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationHeader {

    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("title")
    private String title;

    public String getImageURL() {
        return imageURL;
    }

    public String getTitle() {
        return title;
    }
}
