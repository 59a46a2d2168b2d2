/*
 * Holds a subscription validation result: the msisdn, customer name and transaction token parsed
 * from JSON. It implements Parcelable so the result can be passed between Android components.
 * writeToParcel and the private Parcel constructor handle the three strings in the same order.
 */
package com.raldelix.miclaro.entities.subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubscriptionValidation implements Parcelable
{
    // service Number used of subscription
    @SerializedName("msisdn")
    private String msisdn;
    public String getMsisdn()
    {
        return msisdn;
    }

    @SerializedName("customerName")
    private String customerName;
    public String getCustomerName()
    {
        return customerName;
    }

    @SerializedName("transactionTokenValue")
    private String transactionTokenValue;
    public String getTransactionTokenValue()
    {
        return transactionTokenValue;
    }

    public SubscriptionValidation()
    {
    }

    /**
     * The flags argument is ignored; this simply delegates to the private Parcel constructor.
     */
    public SubscriptionValidation(final Parcel source, final int flags)
    {
        this(source);
    }

    /**
     * Android uses this field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SubscriptionValidation> CREATOR = new Creator<SubscriptionValidation>()
    {
        @Override
        public SubscriptionValidation createFromParcel(final Parcel source)
        {
            return new SubscriptionValidation(source, 0);
        }

        @Override
        public SubscriptionValidation[] newArray(final int size)
        {
            return new SubscriptionValidation[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Returns 0 because the object carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // The write order here is customer name, msisdn, token, and the private constructor must
        // read in the same order.
        dest.writeString(customerName);
        dest.writeString(msisdn);
        dest.writeString(transactionTokenValue);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; changing either method alone would
     * swap the fields.
     */
    private SubscriptionValidation(final Parcel src)
    {
        customerName            = src.readString();
        msisdn                  = src.readString();
        transactionTokenValue   = src.readString();
    }
}
