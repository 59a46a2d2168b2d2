/*
 * Holds the result of an eligibility check: an integer resultCode, a description and two flags.
 * Gson fills it from JSON, mapping the isActive and isPromotion keys onto the active and promotion
 * fields, and it is parceled inside ExternalSubscription.
 */
package com.raldelix.miclaro.entities.externalsubscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExternalSubscriptionEligibility implements Parcelable {

    @SerializedName("resultCode")
    private int resultCode;

    @SerializedName("description")
    private String description;

    @SerializedName("isActive")
    private boolean active;

    @SerializedName("isPromotion")
    private boolean promotion;

    /**
     * Reads resultCode, description, active and promotion in the same order writeToParcel writes
     * them; changing one side without the other shifts every later field.
     */
    public ExternalSubscriptionEligibility(Parcel in) {

        resultCode = in.readInt();
        description = in.readString();
        // Each flag is one byte; any non-zero byte reads as true, matching the 1 or 0 written
        // below.
        active = in.readByte() != 0;
        promotion = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return description;
    }

    /**
     * ExternalSubscription.isEligible treats 0 as eligible and any other value as not.
     */
    public int getResultCode() {
        return resultCode;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(resultCode);
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (promotion ? 1 : 0));
    }

    public static final Parcelable.Creator<ExternalSubscriptionEligibility> CREATOR =
            new Parcelable.Creator<ExternalSubscriptionEligibility>() {

                @Override
                public ExternalSubscriptionEligibility createFromParcel(Parcel source) {
                    return new ExternalSubscriptionEligibility(source);
                }

                @Override
                public ExternalSubscriptionEligibility[] newArray(int size) {
                    return new ExternalSubscriptionEligibility[size];
                }
            };
}
