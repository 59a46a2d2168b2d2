/*
 * Holds the result of a payment transaction that Gson reads from the keys authorizationNumber,
 * popupData and paymentDate. The object can be passed between Android components as a Parcelable.
 * The raw date string is kept as it is and formatted on each call, once as a short-month date and
 * once as hour and minutes. Any promotional bonuses ride along as a typed list of
 * PromotionalBonus.
 */
package com.raldelix.miclaro.entities.payments.transaction;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.formatters.StringFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentsTransactionResponse implements Parcelable {

    @SerializedName("authorizationNumber")
    private final String authorizationNumber;


    /**
     * The JSON key popupData fills the bonus list, and the field stays null when the key is
     * absent.
     */
    @SerializedName("popupData")
    private final ArrayList<PromotionalBonus> promotionalBonuses;


    @SerializedName("paymentDate")
    private final String paymentDate;


    /**
     * Each call builds a new StringFormatter over the stored date string with the caller's
     * activity.
     */
    public String getPaymentDate(Activity context) {

        return new StringFormatter(context, paymentDate, StringFormatter.FormatType.DATE_SHORT_MONTH_NAME).format();
    }

    public String getPaymentTime(Activity context) {

        return new StringFormatter(context, paymentDate, StringFormatter.FormatType.DATE_HOUR_AND_MINUTES).format();
    }

    public String getAuthorizationNumber() {

        // A null authorization number becomes an empty string, so callers can display it without a
        // null check.
        return authorizationNumber != null ? authorizationNumber : "";
    }

    public ArrayList<PromotionalBonus> getPromotionalBonuses() {
        return promotionalBonuses;
    }

    public boolean haveAvailableBonusToDisplay () {

        // This is true only when the list exists and has at least one bonus.
        return promotionalBonuses != null && !promotionalBonuses.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorizationNumber);
        // writeTypedList lets each bonus write itself. The order of these three writes must match
        // the reads in the private constructor.
        dest.writeTypedList(this.promotionalBonuses);
        dest.writeString(this.paymentDate);
    }

    private PaymentsTransactionResponse(Parcel in) {
        this.authorizationNumber = in.readString();
        // createTypedArrayList rebuilds each element through PromotionalBonus.CREATOR. A null list
        // written by writeTypedList comes back as null.
        this.promotionalBonuses = in.createTypedArrayList(PromotionalBonus.CREATOR);
        this.paymentDate = in.readString();
    }

    public static final Parcelable.Creator<PaymentsTransactionResponse> CREATOR = new Parcelable.Creator<PaymentsTransactionResponse>() {
        @Override
        public PaymentsTransactionResponse createFromParcel(Parcel source) {
            return new PaymentsTransactionResponse(source);
        }

        @Override
        public PaymentsTransactionResponse[] newArray(int size) {
            return new PaymentsTransactionResponse[size];
        }
    };
}
