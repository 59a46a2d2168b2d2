/*
 * Repair list that extends the shared Subscriptions type and travels as a Parcelable. It holds
 * only the repairs that Gson parses from the JSON key "repairs".
 */
package com.raldelix.miclaro.entities.subscriptions.EquipmentRepair;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionRepair extends Subscriptions implements Parcelable {
    @SerializedName("repairs")
    private List<Repair> repairs;

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Repair> getRepairs() {
        return this.repairs;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Only the repairs list is written, and the Parcel constructor reads back exactly this one
        // list through Repair.CREATOR, so the two methods must change together.
        out.writeTypedList(this.repairs);
    }

    public static final Parcelable.Creator<SubscriptionRepair> CREATOR = new Parcelable.Creator<SubscriptionRepair>() {
        @Override
        public SubscriptionRepair createFromParcel(final Parcel in) {
            return new SubscriptionRepair(in);
        }

        @Override
        public SubscriptionRepair[] newArray(final int size) {
            return new SubscriptionRepair[size];
        }
    };

    /**
     * Public no-argument constructor for an empty instance; repairs stays null until it is filled
     * from JSON.
     */
    public SubscriptionRepair() {
        super();
    }

    private SubscriptionRepair(final Parcel in) {
        super();
        this.repairs = in.createTypedArrayList(Repair.CREATOR);
    }

}
