/*
 * Models a subscription tied to an msisdn, built by Gson from a JSON array and passed between
 * screens as a Parcelable. Its nested ExternalSubscriptionEligibility answers the eligibility,
 * promotion and activation checks, so it must be present before those methods run. The parcel
 * format writes fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.raldelix.miclaro.entities.externalsubscription;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.R;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ExternalSubscription implements Parcelable {

    @SerializedName("active")
    private boolean active;

    // With no SerializedName, the plain Gson built in externalSubscriptionFromJson matches this
    // field, like price, by its own name.
    private int days;

    @SerializedName("eligibility")
    private ExternalSubscriptionEligibility eligibility;

    @SerializedName("msisdn")
    private String msisdn;

    private float price;

    @SerializedName("subscriptionCategories")
    private String[] subscriptionCategories;

    @SerializedName("subscriptionId")
    private int subscriptionId;

    public ExternalSubscription(Parcel in) {
        subscriptionId = in.readInt();
        msisdn = in.readString();
        subscriptionCategories = in.createStringArray();
        active = in.readByte() != 0;
        eligibility = in.readParcelable(ExternalSubscriptionEligibility.class.getClassLoader());
    }

    // Parses a JSON array into a list through a TypeToken, which keeps the element type that
    // erasure would otherwise lose. Gson returns null for null or empty input and throws
    // JsonSyntaxException on malformed JSON.
    public static ArrayList<ExternalSubscription> externalSubscriptionFromJson(Activity activity,
                                                                               String responseData) {

        Gson gson = new Gson();
        return gson.fromJson(responseData,
                new TypeToken<ArrayList<ExternalSubscription>>() {}.getType());
    }

    // Reads the promotion flag from eligibility; throws NullPointerException if eligibility was
    // absent from the JSON and never set.
    public boolean canApplyForPromotion() {
        return getEligibility().isPromotion();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDays() {
        return days;
    }

    public int getDefaultSmallImageResourceId() {
        return R.drawable.mobile_service_default_icon_48dp;
    }

    public ExternalSubscriptionEligibility getEligibility() {
        return eligibility;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public float getPrice() {
        return price;
    }

    public String[] getSubscriptionCategories() {
        return subscriptionCategories;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    // Unlike isActive, which reads the top-level active key, this reads the isActive key inside
    // eligibility.
    public boolean hasBeenActivated() {
        return getEligibility().isActive();
    }

    public boolean isActive() {
        return active;
    }

    // Only resultCode 0 counts as eligible: 0 gives true, any other code such as 3 gives false.
    public boolean isEligible() {
        return eligibility.getResultCode() == 0;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEligibility(ExternalSubscriptionEligibility eligibility) {
        this.eligibility = eligibility;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSubscriptionCategories(String[] subscriptionCategories) {
        this.subscriptionCategories = subscriptionCategories;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(subscriptionId);
        dest.writeString(msisdn);
        dest.writeStringArray(subscriptionCategories);
        // Booleans travel as one byte, 1 or 0; the constructor turns any non-zero byte back into
        // true.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeParcelable(eligibility, flags);
    }

    public static final Parcelable.Creator<ExternalSubscription> CREATOR =
            new Parcelable.Creator<ExternalSubscription>() {

                @Override
                public ExternalSubscription createFromParcel(Parcel source) {
                    return new ExternalSubscription(source);
                }

                @Override
                public ExternalSubscription[] newArray(int size) {
                    return new ExternalSubscription[size];
                }
            };
}
