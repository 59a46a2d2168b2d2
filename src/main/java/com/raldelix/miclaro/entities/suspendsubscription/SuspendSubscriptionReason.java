/*
 * Describes one suspension reason: its id, display text, disclaimer and disclaimer style, read
 * from a JSON array and passed between Android components as a Parcelable. The parcel write and
 * the parcel constructor must handle the four fields in the same order, which is id, style,
 * description, then disclaimer. The id is what SuspendSubscriptionRequest sends back as reasonId.
 */
package com.raldelix.miclaro.entities.suspendsubscription;

import android.os.Parcel;
import android.os.Parcelable;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.raldelix.miclaro.entities.EntityHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SuspendSubscriptionReason implements Parcelable, EntityBaseInterface<ArrayList<SuspendSubscriptionReason>>
{
    @SerializedName("reasonId")
    private String id;

    /**
     * The JSON key textColor is mapped to the enum by constant name. Gson leaves the field null
     * when the value matches no constant.
     */
    @SerializedName("textColor")
    private SuspendSubscriptionDisclaimerPresentationType disclaimerPresentationType;

    @SerializedName("description")
    private String description;

    @SerializedName("disclaimer")
    private String disclaimer;

    public SuspendSubscriptionReason() { }

    public String getDescription()
    {
        return description;
    }

    public String getDisclaimer()
    {
        return disclaimer;
    }

    public SuspendSubscriptionDisclaimerPresentationType getDisclaimerPresentationType() {
        return disclaimerPresentationType;
    }

    public String getId()
    {
        return id;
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
        // The order id, style, description, disclaimer must match the reads in the Parcel
        // constructor, because Parcel data has no field names.
        dest.writeString(this.id);
        dest.writeSerializable(this.disclaimerPresentationType);
        dest.writeString(this.description);
        dest.writeString(this.disclaimer);
    }

    public SuspendSubscriptionReason(Parcel in)
    {
        this.id = in.readString();
        // A style written as null is read back as null.
        this.disclaimerPresentationType = (SuspendSubscriptionDisclaimerPresentationType) in.readSerializable();
        this.description = in.readString();
        this.disclaimer = in.readString();
    }

    public static final Creator<SuspendSubscriptionReason> CREATOR = new Creator<SuspendSubscriptionReason>() {
        @Override
        public SuspendSubscriptionReason createFromParcel(Parcel in) {
            return new SuspendSubscriptionReason(in);
        }

        @Override
        public SuspendSubscriptionReason[] newArray(int size) {
            return new SuspendSubscriptionReason[size];
        }
    };

    @Override
    public ArrayList<SuspendSubscriptionReason> fromJson(String jsonString)
    {
        Type collectionType = new TypeToken<ArrayList<SuspendSubscriptionReason>>() { }.getType();
        // The TypeToken keeps the list's element type, so each JSON array item becomes a
        // SuspendSubscriptionReason. The method does not use the instance it is called on.
        return new Gson().fromJson(jsonString, collectionType);
    }
}
