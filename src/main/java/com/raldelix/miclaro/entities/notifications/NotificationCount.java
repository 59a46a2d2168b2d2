/*
 * Gson model of a count reply. The boxed Integer stays null, not 0, when the count is missing.
 */
package com.raldelix.miclaro.entities.notifications;

import com.google.gson.annotations.SerializedName;

public class NotificationCount {
    @SerializedName("count") private Integer count;

    public Integer getCount() {
        return count;
    }
}
