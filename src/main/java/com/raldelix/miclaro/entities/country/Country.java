/*
 * Wraps a country name for Gson, parcels and list filtering, where the name is its single filter
 * constraint. It also supplies a fixed list of integer ids.
 */
package com.raldelix.miclaro.entities.country;

import android.os.Parcel;
import android.os.Parcelable;

import filter.FilterableItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class Country implements Parcelable, FilterableItem {

    @SerializedName("name")
    private final String name;

    public Country(String name) {
        this.name = name;
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls; it
     * holds eight fixed values in this order, not sorted.
     */
    public static ArrayList<Integer> getIds() {

        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(110);
        ids.add(120);
        ids.add(130);
        ids.add(140);
        ids.add(150);
        ids.add(80);
        ids.add(100);
        ids.add(170);

        return ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ArrayList<String> getFilterConstraints() {

        // A null name becomes an empty string so filtering code never receives null; for example,
        // new Country(null) yields a one-element list holding "".
        ArrayList<String> filterConstraints = new ArrayList<>();
        filterConstraints.add(name != null ? name : "");

        return filterConstraints;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    /**
     * Must read exactly what writeToParcel writes, one string for the name.
     */
    public Country(Parcel in) {
        name = in.readString();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

}
