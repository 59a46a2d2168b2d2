/*
 * Holds an Amazon product's price, duration text and promotional flag. Gson fills it from the
 * price, duration and promotional keys, and it can also be rebuilt from a Parcel.
 */
package com.raldelix.miclaro.entities.amazon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AmazonProductDetail implements Parcelable
{
    @SerializedName("price")
    private double price;

    @SerializedName("duration")
    private String duration;

    @SerializedName("promotional")
    private boolean promotional;

    /**
     * Reads in the exact order writeToParcel writes: a double, then a string, then one byte.
     * Changing the order on one side only garbles every value.
     */
    public AmazonProductDetail(Parcel in)
    {
        price = in.readDouble();
        duration = in.readString();
        // Byte 0 means false and any other byte means true, matching the 1 or 0 written below.
        promotional = in.readByte() != 0;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public void setDuration(String duration)
    {
        this.duration = duration;
    }

    public void setPromotional(boolean promotional)
    {
        this.promotional = promotional;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(price);
        dest.writeString(duration);
        // Parcel has no boolean write here, so the flag is stored as one byte: true becomes 1 and
        // false becomes 0.
        dest.writeByte((byte) (promotional ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android uses this to recreate instances through the Parcel constructor above.
     */
    public static final Creator<AmazonProductDetail> CREATOR = new Creator<AmazonProductDetail>()
    {
        @Override
        public AmazonProductDetail createFromParcel(Parcel in)
        {
            return new AmazonProductDetail(in);
        }

        @Override
        public AmazonProductDetail[] newArray(int size)
        {
            return new AmazonProductDetail[size];
        }
    };

    public String getDuration()
    {
        return duration;
    }

    public double getPrice()
    {
        return price;
    }

    public boolean isPromotional()
    {
        return promotional;
    }

}
