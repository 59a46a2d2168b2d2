/*
 * Holds one payment arrangement that Gson parses from JSON, and passes it between Android
 * components as a Parcelable. Gson fills the final fields by reflection. The Parcel constructor
 * and writeToParcel rebuild the same state field by field, so both must keep one fixed order.
 * Quote details nest PaExtQuoteDetail objects, which are parcelled through that class's own
 * CREATOR.
 */
package com.raldelix.miclaro.entities.payments.pa_ext;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaExtInfo implements Parcelable
{
    @SerializedName("agreementAmount")
    private final double agreementAmount;
    @SerializedName("agreementEndDate")
    private final String agreementEndDate;
    @SerializedName("agreementStartDate")
    private final String agreementStartDate;
    @SerializedName("ban")
    private final String ban;
    @SerializedName("initialPayment")
    private final PaExtQuoteDetail initialPayment;
    @SerializedName("pendingAmount")
    private final double pendingAmount;
    @SerializedName("pendingCount")
    private final int pendingCount;
    @SerializedName("quoteCount")
    private final int quoteCount;
    @SerializedName("quoteDetails")
    private final List<PaExtQuoteDetail> quoteDetails;
    @SerializedName("subscriptions")
    private final List<Subscriptions> subscriptions;
    /**
     * This is the only mutable field and the only one without a JSON key annotation. setActive
     * changes it after construction, and it is parcelled as a single byte at the very end.
     */
    private boolean active;

    /**
     * The flags are ignored. CREATOR passes 0, and the call only forwards to the private
     * constructor.
     */
    public PaExtInfo(Parcel in, int flags)
    {
        this(in);
    }

    /**
     * Reads must mirror writeToParcel exactly in order and type: a double, three strings, a
     * parcelable, a double, two ints, a typed list, a generic list, then a byte. A new field has
     * to be inserted at the same position in both methods, or every later value is read from the
     * wrong bytes.
     */
    private PaExtInfo(Parcel in)
    {
        agreementAmount = in.readDouble();
        agreementEndDate = in.readString();
        agreementStartDate = in.readString();
        ban = in.readString();
        initialPayment = in.readParcelable(PaExtQuoteDetail.class.getClassLoader());
        pendingAmount = in.readDouble();
        pendingCount = in.readInt();
        quoteCount = in.readInt();
        // This pairs with writeTypedList. A null list written there comes back as null here.
        quoteDetails = in.createTypedArrayList(PaExtQuoteDetail.CREATOR);
        // readList fills an existing list, so one is created first. A null list written by
        // writeList therefore comes back empty rather than null.
        subscriptions = new ArrayList<>();
        in.readList(subscriptions, Subscriptions.class.getClassLoader());
        // Any non-zero byte means true; writeToParcel writes 1 or 0.
        active = in.readByte() != 0;
    }

    public static final Creator<PaExtInfo> CREATOR = new Creator<PaExtInfo>()
    {
        @Override
        public PaExtInfo createFromParcel(Parcel in)
        {
            return new PaExtInfo(in, 0);
        }

        @Override
        public PaExtInfo[] newArray(int size)
        {
            return new PaExtInfo[size];
        }
    };

    public double getAgreementAmount()
    {
        return agreementAmount;
    }

    public String getAgreementEndDate()
    {
        return agreementEndDate;
    }

    public String getAgreementStartDate()
    {
        return agreementStartDate;
    }

    public String getBan()
    {
        return ban;
    }

    public PaExtQuoteDetail getInitialPayment()
    {
        return initialPayment;
    }

    public double getPendingAmount()
    {
        return pendingAmount;
    }

    public int getPendingCount()
    {
        return pendingCount;
    }

    public int getQuoteCount()
    {
        return quoteCount;
    }

    public List<PaExtQuoteDetail> getQuoteDetails()
    {
        return quoteDetails;
    }

    public List<Subscriptions> getSubscriptions()
    {
        return subscriptions;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(agreementAmount);
        dest.writeString(agreementEndDate);
        dest.writeString(agreementStartDate);
        dest.writeString(ban);
        // The flags are passed through to the nested object. The reading side supplies the
        // PaExtQuoteDetail class loader to rebuild it.
        dest.writeParcelable(initialPayment, flags);
        dest.writeDouble(pendingAmount);
        dest.writeInt(pendingCount);
        dest.writeInt(quoteCount);
        dest.writeTypedList(quoteDetails);
        dest.writeList(subscriptions);
        dest.writeByte((byte) (active ? 1 : 0));
    }
}
