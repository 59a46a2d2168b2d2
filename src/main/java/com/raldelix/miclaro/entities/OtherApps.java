/*
 * Parcelable holder for a single icon URL that Gson fills from the iconAndroid key. The URL is the
 * only value written to and read from the parcel.
 */
package com.raldelix.miclaro.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherApps implements Parcelable
{
    @SerializedName("iconAndroid")
    private final String iconUrl;

    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Creator<OtherApps> CREATOR = new Creator<OtherApps>()
    {
        @Override
        public OtherApps createFromParcel(Parcel source)
        {
            return new OtherApps(source);
        }

        @Override
        public OtherApps[] newArray(int size)
        {
            return new OtherApps[size];
        }
    };

    /**
     * Reads the one string that writeToParcel writes; added fields must be read and written in the
     * same order.
     */
    public OtherApps(Parcel in)
    {
        iconUrl = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(iconUrl);
    }

    public String getIconUrl()
    {
        return iconUrl;
    }
}
