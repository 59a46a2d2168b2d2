package com.raldelix.miclaro.entities.reclamations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Se encarga de contener la información enviada por el servicio sobre las reclamaciones > Contiene Subscriptions en particular
 * Constructor de objeto SubscriptionReclamationWrapper
 * Método que retorna la información de listado de reclamaciones de un Subscriptions en particular
 */
public class SubscriptionReclamationWrapper implements Parcelable {
    
    /**
     * One reclamation list per subscription, from JSON "subscriptionReclamation".
     */
    @SerializedName("subscriptionReclamation")
    private final List<SubscriptionReclamationList> subscriptionReclamationLists;

    public SubscriptionReclamationWrapper(Parcel in) {

        // Each entry is read with SubscriptionReclamationList.CREATOR, which in turn reads every
        // Reclamation with its own CREATOR. A change to either nested format changes this one too.
        this.subscriptionReclamationLists = in.createTypedArrayList(SubscriptionReclamationList.CREATOR);
    }

    public List<SubscriptionReclamationList> getSubscriptionReclamationLists() {

        return this.subscriptionReclamationLists;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written so that createTypedArrayList returns null on the read side.
        dest.writeTypedList(this.subscriptionReclamationLists);
    }

    public static final Parcelable.Creator<SubscriptionReclamationWrapper> CREATOR = new Parcelable.Creator<SubscriptionReclamationWrapper>() {
        @Override
        public SubscriptionReclamationWrapper createFromParcel(Parcel in) {
            return new SubscriptionReclamationWrapper(in);
        }

        @Override
        public SubscriptionReclamationWrapper[] newArray(int size) {
            return new SubscriptionReclamationWrapper[size];
        }
    };
}
