/*
 * Top-level container for offer menu entries plus taxes and legend texts. It is created from a
 * JSON string through getInstance, or restored from a parcel in the same order writeToParcel
 * writes it.
 */
package com.raldelix.miclaro.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.navigation.o_2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OffersMenuOptions implements Parcelable
{
    /**
     * options is already an empty list from its initializer, so readList appends the parcelled
     * entries into it. The two final texts follow in write order.
     */
    private OffersMenuOptions(Parcel parcel) {
        parcel.readList(this.options, OffersMenuOption.class.getClassLoader());
        this.taxes = parcel.readString();
        this.legend = parcel.readString();
    }

    public OffersMenuOptions(Parcel parcel, int i) {
        this(parcel);
    }

    @SerializedName("options")
    private final ArrayList<OffersMenuOption> options = new ArrayList<>();

    @SerializedName("taxes")
    private final String taxes;

    @SerializedName("legend")
    private final String legend;

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(options);
        parcel.writeString(this.taxes);
        parcel.writeString(this.legend);
    }

    public static OffersMenuOptions getInstance(String jsonString) {
        // Passes this class and jsonString to o_2.fromJson and returns its result.
        return o_2.fromJson(OffersMenuOptions.class, jsonString);
    }

    /**
     * Returns the live list, so changes made by callers affect this container.
     */
    public ArrayList<OffersMenuOption> getOptions() {
        return this.options;
    }

    public String getLegend() {
        return this.legend;
    }

    public String getTaxes() {
        return this.taxes;
    }

    public static final Creator<OffersMenuOptions> CREATOR = new Creator<OffersMenuOptions>() {
        @Override
        public OffersMenuOptions createFromParcel(Parcel parcel) { return new OffersMenuOptions(parcel, 0); }

        @Override
        public OffersMenuOptions[] newArray(int i) { return new OffersMenuOptions[i]; }
    };
}
