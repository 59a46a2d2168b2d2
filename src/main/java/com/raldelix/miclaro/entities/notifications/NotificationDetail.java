/*
 * Detail block of a notification with body, header and buttons, decoded by Gson. It is Parcelable
 * so that NotificationCenter can write it into its own Parcel.
 */
package com.raldelix.miclaro.entities.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationDetail implements Parcelable {

    @SerializedName("body")
    private NotificationBody notificationBody;

    @SerializedName("header")
    private NotificationHeader notificationHeader;

    @SerializedName("button")
    private NotificationButtons notificationButtons;

    /**
     * Reads nothing from the Parcel, matching writeToParcel, which writes nothing. An instance
     * created from a Parcel therefore has null body, header and buttons, and the two methods must
     * change together.
     */
    public NotificationDetail(Parcel in) {
    }

    public static final Creator<NotificationDetail> CREATOR = new Creator<NotificationDetail>() {
        @Override
        public NotificationDetail createFromParcel(Parcel in) {
            return new NotificationDetail(in);
        }

        @Override
        public NotificationDetail[] newArray(int size) {
            return new NotificationDetail[size];
        }
    };

    public NotificationBody getNotificationBody() {

        return notificationBody;
    }

    public NotificationButtons getNotificationButtons() {

        return notificationButtons;
    }

    public NotificationHeader getNotificationHeader() {

        return notificationHeader;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
