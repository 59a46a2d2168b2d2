/*
 * Entry in a notification list, decoded by Gson and passed between Android components as a
 * Parcelable. The read flag is stored as an int, and isRead and setRead convert it to and from a
 * boolean. A Parcel carries no field names, so writeToParcel and the Parcel constructor must write
 * and read the fields in the same order. The nested NotificationDetail goes through its own
 * Parcelable methods.
 */
package com.raldelix.miclaro.entities.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationCenter implements Parcelable {
    @SerializedName("idNotification") private final int idNotification;
    @SerializedName("title") private String title;
    @SerializedName("description") private String description;
    @SerializedName("imageURL") private final String imageURL;
    @SerializedName("dateCreate") private final String dateCreate;
    @SerializedName("detail") private final NotificationDetail notificationDetail;
    /**
     * Kept as an int to match the JSON, and any nonzero value counts as read.
     */
    @SerializedName("read") private int read;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, title, description,
     * imageURL, dateCreate, detail, read. A new field must go at the same position in both
     * methods.
     */
    public NotificationCenter(Parcel in) {
        idNotification = in.readInt();
        title = in.readString();
        description = in.readString();
        imageURL = in.readString();
        dateCreate = in.readString();
        // The class loader lets Parcel create the NotificationDetail through its CREATOR.
        notificationDetail = in.readParcelable(NotificationDetail.class.getClassLoader());
        read = in.readInt();
    }

    public static final Creator<NotificationCenter> CREATOR = new Creator<NotificationCenter>() {
        @Override
        public NotificationCenter createFromParcel(Parcel in) {
            return new NotificationCenter(in);
        }

        @Override
        public NotificationCenter[] newArray(int size) {
            return new NotificationCenter[size];
        }
    };

    public String getDateCreate() {
        return dateCreate;
    }

    public String getDescription() {
        return description;
    }

    public int getIdNotification() {
        return idNotification;
    }

    public String getImageURL() {
        return imageURL;
    }

    public NotificationDetail getNotificationDetail() {
        return notificationDetail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRead() {
        return read != 0;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRead(boolean read) {
        this.read = read ? 1 : 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idNotification);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageURL);
        dest.writeString(dateCreate);
        dest.writeParcelable(notificationDetail, flags);
        dest.writeInt(read);
    }
}
