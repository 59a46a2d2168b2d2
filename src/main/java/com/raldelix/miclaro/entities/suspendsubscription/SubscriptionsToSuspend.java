/*
 * Holds one group of subscriptions together with the category that groups them, as read from JSON
 * and passed between Android components as a Parcelable. fromJson turns a JSON array into a list
 * of these groups, and the boolean helpers read only groupCategory. The parcel write and the
 * parcel constructor must handle the fields in the same order: the list first, then the category.
 */
package com.raldelix.miclaro.entities.suspendsubscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.raldelix.miclaro.entities.EntityHelper;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SubscriptionsToSuspend implements Parcelable, EntityBaseInterface<ArrayList<SubscriptionsToSuspend>>
{
    @SerializedName("subscriptions")
    private ArrayList<Subscriptions> subscriptions;

    @SerializedName("groupingCategory")
    private SubscriptionToSuspendGroupCategory groupCategory;

    public SubscriptionsToSuspend() { }

    public ArrayList<Subscriptions> getSubscriptions()
    {
        return subscriptions;
    }

    /**
     * Returns true only for the two theft-or-loss categories, so plain SUSPENDED and a null
     * category both give false.
     */
    public Boolean isSuspended()
    {
        return groupCategory == SubscriptionToSuspendGroupCategory.SUSPENDED_THEFT_OR_LOSS ||
               groupCategory == SubscriptionToSuspendGroupCategory.SUSPENDED_THEFT_OR_LOSS_GRAY_LIST;
    }

    public Boolean isSuspendedByGrayList()
    {
        return groupCategory == SubscriptionToSuspendGroupCategory.SUSPENDED_THEFT_OR_LOSS_GRAY_LIST;
    }

    @Override
    public final String toJson()
    {
        return EntityHelper.toJsonOrEmpty(this);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads these back in this exact order, so the two sides must be
        // changed together.
        dest.writeList(this.subscriptions);
        dest.writeSerializable(this.groupCategory);
    }

    public SubscriptionsToSuspend(Parcel in)
    {
        // readList appends into an existing list, so the list has to be created before reading.
        subscriptions = new ArrayList<>();
        in.readList(subscriptions, Subscriptions.class.getClassLoader());

        // A category written as null comes back as null, and the cast accepts that.
        this.groupCategory = (SubscriptionToSuspendGroupCategory) in.readSerializable();
    }

    public static final Parcelable.Creator<SubscriptionsToSuspend> CREATOR = new Parcelable.Creator<SubscriptionsToSuspend>() {
        @Override
        public SubscriptionsToSuspend createFromParcel(Parcel in) {
            return new SubscriptionsToSuspend(in);
        }

        @Override
        public SubscriptionsToSuspend[] newArray(int size) {
            return new SubscriptionsToSuspend[size];
        }
    };

    @Override
    public ArrayList<SubscriptionsToSuspend> fromJson(String jsonString)
    {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // SubscriptionsToSuspend objects rather than generic maps. The method ignores the
        // instance's own fields.
        Type collectionType = new TypeToken<ArrayList<SubscriptionsToSuspend>>() { }.getType();
        return new Gson().fromJson(jsonString, collectionType);
    }
}
