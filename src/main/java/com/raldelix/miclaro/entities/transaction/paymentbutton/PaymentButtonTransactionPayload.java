package com.raldelix.miclaro.entities.transaction.paymentbutton;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a payment started with a bank payment button (POST payment/paymentButtons), read by
 * Gson and passed to the payment web view as a Parcelable. The web view posts
 * {@code data=<paymentButtonPayload>} to {@code urlPaymentButton}, and the bank's page ends the
 * payment by loading {@code redirectUrl}.
 */
public class PaymentButtonTransactionPayload implements Parcelable {

    @SerializedName("urlPaymentButton")
    private final String urlPaymentButton;
    @SerializedName("paymentButtonPayload")
    private final String paymentButtonPayload;
    @SerializedName("redirectUrl")
    private final String redirectUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public PaymentButtonTransactionPayload(Parcel parcel) {

        urlPaymentButton = parcel.readString();
        paymentButtonPayload = parcel.readString();
        redirectUrl = parcel.readString();
    }

    @Override
    public int describeContents() { return 0; }

    public String getUrlPaymentButton() { return urlPaymentButton; }

    public String getPaymentButtonPayload() { return paymentButtonPayload; }

    public String getRedirectUrl() { return redirectUrl; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(urlPaymentButton);
        dest.writeString(paymentButtonPayload);
        dest.writeString(redirectUrl);
    }

    public static final Creator<PaymentButtonTransactionPayload> CREATOR = new Creator<PaymentButtonTransactionPayload>() {

        @Override
        public PaymentButtonTransactionPayload createFromParcel(Parcel parcel) { return new PaymentButtonTransactionPayload(parcel); }

        @Override
        public PaymentButtonTransactionPayload[] newArray(int size) { return new PaymentButtonTransactionPayload[size]; }
    };
}
