/*
 * Holds a reclamation read by Gson: its information, detail entries, closed flag, applied credits
 * and subscription. Only the information object goes through the Parcelable path. The closed flag
 * becomes one byte, while the two arrays and the subscription go through Java serialization. For
 * that reason those element types and Subscriptions must be Serializable for parcelling to
 * succeed.
 */
package com.raldelix.miclaro.entities.reclamations;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

public class Reclamation implements Parcelable {

    @SerializedName("reclamation")
    private final ReclamationInformation reclamation;
    @SerializedName("details")
    private ReclamationDetails[] details;
    @SerializedName("closed")
    private final boolean closed;
    @SerializedName("appliedCredit")
    private AppliedCredit[] appliedCredit;
    @SerializedName("subscription")
    private Subscriptions subscription;


    /**
     * Reads the reclamation, closed as a byte, then details, applied credits and subscription, the
     * same order writeToParcel uses.
     */
    public Reclamation(Parcel in) {
        this.reclamation = in.readParcelable(ReclamationInformation.class.getClassLoader());
        // Any nonzero byte reads as closed, and writeToParcel only ever writes 1 or 0.
        this.closed = in.readByte() != 0;
        // readSerializable returns Object, so these casts rely on writeToParcel having written
        // exactly these types in this order.
        this.details = (ReclamationDetails[]) in.readSerializable();
        this.appliedCredit = (AppliedCredit[]) in.readSerializable();
        this.subscription = (Subscriptions) in.readSerializable();
    }

    public AppliedCredit[] getAppliedCredit() {
        return appliedCredit;
    }

    public ReclamationDetails[] getDetails() {
        return details;
    }

    /**
     * Despite its name, this returns the ReclamationInformation. The details array comes from
     * getDetails.
     */
    public ReclamationInformation getReclamationDetails() {
        return reclamation;
    }

    public Subscriptions getSubscription() {
        return subscription;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caller's flags are passed through to the nested Parcelable write.
        dest.writeParcelable(reclamation, flags);
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeSerializable(details);
        dest.writeSerializable(appliedCredit);
        dest.writeSerializable(subscription);
    }

    public static final Parcelable.Creator<Reclamation> CREATOR = new Parcelable.Creator<Reclamation>() {
        @Override
        public Reclamation createFromParcel(Parcel in) {
            return new Reclamation(in);
        }

        @Override
        public Reclamation[] newArray(int size) {
            return new Reclamation[size];
        }
    };
}
