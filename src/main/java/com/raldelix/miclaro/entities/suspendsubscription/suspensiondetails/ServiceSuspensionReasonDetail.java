/*
 * Wraps a list of Detail entries for one suspension reason, filled by JSON mapping or rebuilt from
 * a Parcel. The only constructor is the private one used for parcels.
 */
package com.raldelix.miclaro.entities.suspendsubscription.suspensiondetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.subscriptions.EquipmentRepair.Detail;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceSuspensionReasonDetail implements Parcelable
{
    @SerializedName("details")
    private final ArrayList<Detail> details;

    public ArrayList<Detail> getDetails()
    {
        return details;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null, so a missing list stays missing instead of turning into an empty one.
        dest.writeTypedList(this.details);
    }

    private ServiceSuspensionReasonDetail(Parcel in)
    {
        // Each element is rebuilt through Detail.CREATOR, which matches the typed write above.
        this.details = in.createTypedArrayList(Detail.CREATOR);
    }

    public static final Parcelable.Creator<ServiceSuspensionReasonDetail> CREATOR = new Parcelable.Creator<ServiceSuspensionReasonDetail>() {
        @Override
        public ServiceSuspensionReasonDetail createFromParcel(Parcel source) {
            return new ServiceSuspensionReasonDetail(source);
        }

        @Override
        public ServiceSuspensionReasonDetail[] newArray(int size) {
            return new ServiceSuspensionReasonDetail[size];
        }
    };
}
