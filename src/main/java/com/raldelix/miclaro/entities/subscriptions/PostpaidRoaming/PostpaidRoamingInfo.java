/*
 * Holds a subscription's roaming status for data and voice, filled from JSON through the annotated
 * names, and carries it between Android components as a Parcelable. The fields are final and have
 * no setters, so values come only from JSON mapping or from the Parcel constructor. writeToParcel
 * and that constructor must keep the same order: five booleans written as ints, then the two label
 * strings.
 */
package com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostpaidRoamingInfo implements Parcelable {

    @SerializedName("activeOnData")
    private final boolean activeOnData;

    @SerializedName("activeOnVoice")
    private final boolean activeOnVoice;

    @SerializedName("supportedOnData")
    private final boolean supportedOnData;

    @SerializedName("supportedOnVoice")
    private final boolean supportedOnVoice;

    @SerializedName("transactionInQueue")
    private final boolean transactionInQueue;

    @SerializedName("dataLabel")
    private final String dataLabel;

    @SerializedName("voiceLabel")
    private final String voiceLabel;

    public String getDataLabel() {
        return dataLabel;
    }

    public String getVoiceLabel() {
        return voiceLabel;
    }

    public boolean isActiveOnData() {
        return activeOnData;
    }

    public boolean isActiveOnVoice() {
        return activeOnVoice;
    }

    public boolean isSupportedOnData() {
        return supportedOnData;
    }

    public boolean isSupportedOnVoice() {
        return supportedOnVoice;
    }

    public boolean isTransactionInQueue() {
        return transactionInQueue;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Any int other than 1
     * becomes false, so a written 0 restores false and a written 1 restores true.
     */
    private PostpaidRoamingInfo(Parcel in) {
        this.activeOnData = in.readInt() == 1;
        this.activeOnVoice = in.readInt() == 1;
        this.supportedOnData = in.readInt() == 1;
        this.supportedOnVoice = in.readInt() == 1;
        this.transactionInQueue = in.readInt() == 1;
        this.dataLabel = in.readString();
        this.voiceLabel = in.readString();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as 1 for true or 0 for false to match the constructor's
        // comparison with 1. Reordering these writes without also reordering the reads would shift
        // every later field.
        dest.writeInt(this.activeOnData ? 1 : 0);
        dest.writeInt(this.activeOnVoice ? 1 : 0);
        dest.writeInt(this.supportedOnData ? 1 : 0);
        dest.writeInt(this.supportedOnVoice ? 1 : 0);
        dest.writeInt(this.transactionInQueue ? 1 : 0);
        dest.writeString(this.dataLabel);
        dest.writeString(this.voiceLabel);
    }

    /**
     * Android calls this creator to rebuild single instances and arrays from a Parcel. Rebuilding
     * a single instance delegates to the private constructor.
     */
    public static final Parcelable.Creator<PostpaidRoamingInfo> CREATOR = new Parcelable.Creator<PostpaidRoamingInfo>() {
        @Override
        public PostpaidRoamingInfo createFromParcel(Parcel source) {
            return new PostpaidRoamingInfo(source);
        }

        @Override
        public PostpaidRoamingInfo[] newArray(int size) {
            return new PostpaidRoamingInfo[size];
        }
    };
}
