/*
 * Holds one installment of a payment arrangement that Gson maps from JSON, with its amounts, dates
 * and closing status, and passes it between Android components as a Parcelable. The private Parcel
 * constructor and writeToParcel must keep the same field order. PaExtInfo and
 * PaExtAgreementAvailabilityInfo embed it both as a single object and in lists.
 */
package com.raldelix.miclaro.entities.payments.pa_ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaExtQuoteDetail implements Parcelable
{
    public static final String SUCCESS_STATUS_CODE = "S";

    @SerializedName("closedDate")
    private final String closedDate;
    @SerializedName("closingStatusCode")
    private final String closingStatusCode;
    @SerializedName("closingStatus")
    private final String closingStatus;
    @SerializedName("graphQuoteNumber")
    private final int graphQuoteNumber;
    @SerializedName("quoteNumber")
    private final int quoteNumber;
    @SerializedName("scheduledAmount")
    private final double scheduledAmount;
    @SerializedName("scheduledDate")
    private final String scheduledDate;
    @SerializedName("quoteAmount")
    private final double quoteAmount;
    /**
     * The JSON key is quoteExpectedPaymentDate, not the field name. The getter follows the field
     * name, getExpectedPaymentDate.
     */
    @SerializedName("quoteExpectedPaymentDate")
    private final String expectedPaymentDate;

    /**
     * The flags are ignored; the call only forwards to the private constructor.
     */
    public PaExtQuoteDetail(Parcel in, int flags)
    {
        this(in);
    }

    /**
     * The order must match writeToParcel: three strings, two ints, a double, a string, a double,
     * then a string. Swapping two same-typed values, such as scheduledAmount and quoteAmount,
     * still reads without error. It would, however, silently exchange the two amounts, so a
     * written 50.0 and 45.0 would come back as 45.0 and 50.0.
     */
    private PaExtQuoteDetail(Parcel in)
    {
        closedDate = in.readString();
        closingStatusCode = in.readString();
        closingStatus = in.readString();
        graphQuoteNumber = in.readInt();
        quoteNumber = in.readInt();
        scheduledAmount = in.readDouble();
        scheduledDate = in.readString();
        quoteAmount = in.readDouble();
        expectedPaymentDate = in.readString();
    }

    public static final Creator<PaExtQuoteDetail> CREATOR = new Creator<PaExtQuoteDetail>()
    {
        @Override
        public PaExtQuoteDetail createFromParcel(Parcel in)
        {
            return new PaExtQuoteDetail(in, 0);
        }

        @Override
        public PaExtQuoteDetail[] newArray(int size)
        {
            return new PaExtQuoteDetail[size];
        }
    };

    public String getClosedDate()
    {
        return closedDate;
    }

    public String getClosingStatus()
    {
        return closingStatus;
    }

    public String getClosingStatusCode()
    {
        return closingStatusCode;
    }

    public String getExpectedPaymentDate()
    {
        return expectedPaymentDate;
    }

    public int getGraphQuoteNumber()
    {
        return graphQuoteNumber;
    }

    public double getQuoteAmount()
    {
        return quoteAmount;
    }

    public int getQuoteNumber()
    {
        return quoteNumber;
    }

    public double getScheduledAmount()
    {
        return scheduledAmount;
    }

    public String getScheduledDate()
    {
        return scheduledDate;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(closedDate);
        dest.writeString(closingStatusCode);
        dest.writeString(closingStatus);
        dest.writeInt(graphQuoteNumber);
        dest.writeInt(quoteNumber);
        dest.writeDouble(scheduledAmount);
        dest.writeString(scheduledDate);
        dest.writeDouble(quoteAmount);
        dest.writeString(expectedPaymentDate);
    }
}
