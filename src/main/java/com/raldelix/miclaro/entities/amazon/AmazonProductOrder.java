/*
 * Wraps the productOrder object from a Gson response and offers shortcuts to its duration,
 * promotional flag and price. The parcel form carries no data: writeToParcel writes nothing and
 * the Parcel constructor reads nothing.
 */
package com.raldelix.miclaro.entities.amazon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmazonProductOrder implements Parcelable
{

    @SerializedName("productOrder")
    private AmazonProductOrderDetail amazonProductOrderDetail;

    /**
     * Leaves amazonProductOrderDetail null, so the shortcut getters below throw on instances built
     * this way.
     */
    public AmazonProductOrder(Parcel in)
    {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<AmazonProductOrder> CREATOR = new Creator<AmazonProductOrder>()
    {
        @Override
        public AmazonProductOrder createFromParcel(Parcel in)
        {
            return new AmazonProductOrder(in);
        }

        @Override
        public AmazonProductOrder[] newArray(int size)
        {
            return new AmazonProductOrder[size];
        }
    };

    public AmazonProductOrderDetail getAmazonProductOrderDetail()
    {
        return amazonProductOrderDetail;
    }

    /**
     * Each shortcut walks detail, then subscription, then product or catalog; a null at any step
     * throws NullPointerException.
     */
    public String getDuration()
    {
        return amazonProductOrderDetail.getSubscription().getProduct().getDuration();
    }

    public boolean isPromotional()
    {
        return amazonProductOrderDetail.getSubscription().getProduct().isPromotional();
    }

    /**
     * Price comes from the catalog rather than the product, and is returned as the catalog's
     * string value.
     */
    public String getPrice()
    {
        return amazonProductOrderDetail.getSubscription().getCatalog().getPrice();
    }
}
