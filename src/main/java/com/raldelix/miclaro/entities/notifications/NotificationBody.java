/*
 * Notification body whose content arrives as a JSON string, and which is parsed into
 * NotificationContent items only when asked for.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class NotificationBody implements Serializable {
    @SerializedName("bodyType")
    private String bodyType;
    @SerializedName("content")
    private String content;

    public String getBodyType() {
        return bodyType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Parses content again on every call with a new Gson. A null result, an empty list and
     * malformed JSON all yield the immutable Collections.emptyList.
     */
    public List<NotificationContent> getContentAsList() {

        try {
            // The anonymous TypeToken subclass keeps the List<NotificationContent> element type,
            // which erasure would remove from a plain class literal.
            List<NotificationContent> list = new Gson().fromJson(this.content, new TypeToken<List<NotificationContent>>() {
            }.getType());
            return list != null && !list.isEmpty() ? list : Collections.emptyList();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }
}
