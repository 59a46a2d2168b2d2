/*
 * Immutable repair record for one device, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must handle the
 * same three fields in the same order (closed, details, then deviceModel), or every later read
 * shifts and yields wrong values.
 */
package com.raldelix.miclaro.entities.subscriptions.EquipmentRepair;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Repair implements Parcelable {
    @SerializedName("closed")
    private final boolean closed;

    @SerializedName("details")
    private final ArrayList<Detail> details;

    @SerializedName("deviceModel")
    private final String deviceModel;


    public ArrayList<Detail> getDetails() {
        return this.details;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public boolean isClosed() {
        return this.closed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // closed is written as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        out.writeByte(this.closed ? (byte) 1 : (byte) 0);
        out.writeTypedList(this.details);
        out.writeString(this.deviceModel);
    }

    public static final Parcelable.Creator<Repair> CREATOR = new Parcelable.Creator<Repair>() {
        @Override
        public Repair createFromParcel(final Parcel in) {
            return new Repair(in);
        }

        @Override
        public Repair[] newArray(final int size) {
            return new Repair[size];
        }
    };

    private Repair(final Parcel in) {
        this.closed = in.readByte() != 0;
        this.details = in.createTypedArrayList(Detail.CREATOR);
        this.deviceModel = in.readString();
    }

}
