/*
 * Holds the list of suspension reason details found under the JSON key suspension, and passes it
 * between Android components as a Parcelable. The only constructor is the private parcel one.
 */
package com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Suspension implements Parcelable
{
    @SerializedName("suspension")
    private final ArrayList<ServiceSuspensionReasonDetail> suspensionReasonDetails;

    public ArrayList<ServiceSuspensionReasonDetail> getServiceSuspensionReasonDetail()
    {
        return suspensionReasonDetails;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null list is written as -1 and comes back null when read. Each element is written
        // through its own writeToParcel.
        dest.writeTypedList(this.suspensionReasonDetails);
    }

    private Suspension(Parcel in)
    {
        // Uses ServiceSuspensionReasonDetail.CREATOR, so the element type must match what was
        // written.
        this.suspensionReasonDetails = in.createTypedArrayList(ServiceSuspensionReasonDetail.CREATOR);
    }

    public static final Parcelable.Creator<Suspension> CREATOR = new Parcelable.Creator<Suspension>() {
        @Override
        public Suspension createFromParcel(Parcel source) {
            return new Suspension(source);
        }

        @Override
        public Suspension[] newArray(int size) {
            return new Suspension[size];
        }
    };
}
