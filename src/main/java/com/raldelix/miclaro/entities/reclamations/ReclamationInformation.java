package com.raldelix.miclaro.entities.reclamations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The head of one reclamation (inquiry): its number, status and the service it concerns, read by
 * Gson and kept in {@link Reclamation} as a Parcelable. {@code label} names the associated
 * service when {@code hasAssociatedService} is set.
 */
public class ReclamationInformation implements Parcelable {

    @SerializedName("reclaimNumber")
    private final String reclaimNumber;
    @SerializedName("status")
    private final String status;
    @SerializedName("msisdn")
    private final String msisdn;
    @SerializedName("label")
    private final String label;
    @SerializedName("hasAssociatedService")
    private final boolean hasAssociatedService;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ReclamationInformation(Parcel in) {
        this.reclaimNumber = in.readString();
        this.status = in.readString();
        this.msisdn = in.readString();
        this.label = in.readString();
        this.hasAssociatedService = in.readByte() != 0;
    }

    public String getReclaimNumber() {
        return reclaimNumber;
    }

    public String getStatus() {
        return status;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHasAssociatedService() {
        return hasAssociatedService;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reclaimNumber);
        dest.writeString(status);
        dest.writeString(msisdn);
        dest.writeString(label);
        dest.writeByte((byte) (hasAssociatedService ? 1 : 0));
    }

    public static final Parcelable.Creator<ReclamationInformation> CREATOR = new Parcelable.Creator<ReclamationInformation>() {
        @Override
        public ReclamationInformation createFromParcel(Parcel in) {
            return new ReclamationInformation(in);
        }

        @Override
        public ReclamationInformation[] newArray(int size) {
            return new ReclamationInformation[size];
        }
    };
}
