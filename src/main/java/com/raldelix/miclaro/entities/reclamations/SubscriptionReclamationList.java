/*
 * Holds the reclamations of one subscription, read by Gson from the key reclamations. The array is
 * parcelled as a typed array: each Reclamation writes itself and is rebuilt through
 * Reclamation.CREATOR. A null array written by writeTypedArray comes back as null.
 */
package com.raldelix.miclaro.entities.reclamations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Entidad que muestra las reclamaciones asociadas a un Subscriptions en particular
 */
public class SubscriptionReclamationList implements Parcelable {

    @SerializedName("reclamations")
    private final Reclamation[] reclamations;

    public SubscriptionReclamationList(Parcel in) {
        // createTypedArray must use the same element CREATOR that matches what writeTypedArray
        // wrote in writeToParcel.
        this.reclamations = in.createTypedArray(Reclamation.CREATOR);
    }

    public Reclamation[] getReclamations () {
        return this.reclamations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(this.reclamations, flags);
    }

    public static final Parcelable.Creator<SubscriptionReclamationList> CREATOR = new Parcelable.Creator<SubscriptionReclamationList>() {
        @Override
        public SubscriptionReclamationList createFromParcel(Parcel in) {
            return new SubscriptionReclamationList(in);
        }

        @Override
        public SubscriptionReclamationList[] newArray(int size) {
            return new SubscriptionReclamationList[size];
        }
    };
}
