package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

/**
 * The "button" part of a notification's detail: its text, the operation it starts, the URL it
 * opens and the operation's content (the service number it acts on). Each field is null when its
 * key is absent.
 */
public class NotificationButtons {

    @SerializedName("text")
    private String text;

    @SerializedName("operationType")
    private String operationType;

    @SerializedName("url")
    private String url;

    @SerializedName("content")
    private ButtonDetailOperationContent content;

    public String getText() {
        return text;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getUrl() {
        return url;
    }

    public ButtonDetailOperationContent getContent() {
        return content;
    }
}
