package com.huawei.hms.support.api.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for HMS Core's com.huawei.hms.support.api.client.Status (com.huawei.hms:base), which no
 * registry serves. Only the members the app uses. It travels as the Parcelable extra
 * com.huawei.hms.auth.api.phone.EXTRA_STATUS of the SMS-retriever broadcast; code 0 is success.
 */
public final class Status implements Parcelable {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
        dest.writeString(statusMessage);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
