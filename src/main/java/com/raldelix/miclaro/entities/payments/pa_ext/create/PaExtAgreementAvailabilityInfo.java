/*
 * Holds one availability entry for a payment arrangement that Gson parses from JSON: a flag, an
 * amount, an end date, a count, an initial quote and further quotes. It carries this entry between
 * Android components as a Parcelable. The private Parcel constructor and writeToParcel define the
 * wire order, and both list fields use the generic readList and writeList path.
 */
package com.raldelix.miclaro.entities.payments.pa_ext.create;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.payments.pa_ext.PaExtQuoteDetail;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaExtAgreementAvailabilityInfo implements Parcelable
{
    @SerializedName("agreementAmount")
    private final double agreementAmount;
    @SerializedName("agreementEndDate")
    private final String agreementEndDate;
    @SerializedName("available")
    private final boolean available;
    @SerializedName("availableAgreementsCount")
    private final int availableAgreementsCount;
    @SerializedName("ban")
    private final String ban;
    @SerializedName("initialQuote")
    private final PaExtQuoteDetail initialQuote;
    @SerializedName("quotes")
    private final List<PaExtQuoteDetail> quotes;
    @SerializedName("subscriptions")
    private final List<Subscriptions> subscriptions;

    /**
     * The flags are ignored; CREATOR passes 0 and the call only forwards.
     */
    public PaExtAgreementAvailabilityInfo(Parcel in, int flags)
    {
        this(in);
    }

    /**
     * The order must equal writeToParcel: a double, a string, a byte, an int, a string, a
     * parcelable, then two lists. Unlike PaExtInfo, quotes are read with readList rather than as a
     * typed list. Its bytes are therefore laid out differently from PaExtInfo's even where the
     * fields look alike.
     */
    private PaExtAgreementAvailabilityInfo(Parcel in)
    {
        agreementAmount = in.readDouble();
        agreementEndDate = in.readString();
        // The boolean is carried as a byte, and any non-zero value is true.
        available = in.readByte() != 0;
        availableAgreementsCount = in.readInt();
        ban = in.readString();
        initialQuote = in.readParcelable(PaExtQuoteDetail.class.getClassLoader());
        // readList appends into a list it is given, so one is created first. A list written as
        // null arrives here empty, not null.
        quotes = new ArrayList<>();
        in.readList(quotes, PaExtQuoteDetail.class.getClassLoader());
        subscriptions = new ArrayList<>();
        in.readList(subscriptions, Subscriptions.class.getClassLoader());
    }

    public double getAgreementAmount()
    {
        return agreementAmount;
    }

    public String getAgreementEndDate()
    {
        return agreementEndDate;
    }

    public int getAvailableAgreementsCount()
    {
        return availableAgreementsCount;
    }

    public String getBan()
    {
        return ban;
    }

    public PaExtQuoteDetail getInitialQuote()
    {
        return initialQuote;
    }

    public List<PaExtQuoteDetail> getQuotes()
    {
        return quotes;
    }

    public List<Subscriptions> getSubscriptions()
    {
        return subscriptions;
    }

    public boolean isAvailable()
    {
        return available;
    }

    public static final Creator<PaExtAgreementAvailabilityInfo> CREATOR = new Creator<PaExtAgreementAvailabilityInfo>()
    {
        @Override
        public PaExtAgreementAvailabilityInfo createFromParcel(Parcel in)
        {
            return new PaExtAgreementAvailabilityInfo(in, 0);
        }

        @Override
        public PaExtAgreementAvailabilityInfo[] newArray(int size)
        {
            return new PaExtAgreementAvailabilityInfo[size];
        }
    };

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
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeInt(availableAgreementsCount);
        dest.writeString(ban);
        // The flags are passed to the nested quote. The reading side rebuilds it with the
        // PaExtQuoteDetail class loader.
        dest.writeParcelable(initialQuote, flags);
        dest.writeList(quotes);
        dest.writeList(subscriptions);
    }
}
