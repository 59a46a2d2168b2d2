/*
 * Roaming zone with a name, description and countries that can be parceled and filtered by its
 * name and a comma-joined country list. Only the Parcel constructor and
 * generateFormattedCountriesText fill the country text. So a zone built from JSON needs that
 * method called before filtering or parceling, or its country text is missing.
 */
package com.raldelix.miclaro.entities.roamingzone;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import filter.FilterableItem;

import com.raldelix.miclaro.entities.country.Country;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SockRoamingZones implements Parcelable, FilterableItem {

    @SerializedName("zoneName")
    private final String zoneName;
    @SerializedName("zoneDescription")
    private final String zoneDescription;
    @SerializedName("countries")
    private final ArrayList<Country> countries;
    @SerializedName("zones")
    private ArrayList<SockRoamingZones> zones;
    @SerializedName("callingArea")
    private String callingArea;
    @SerializedName("sockId")
    private String sockId;

    private String formattedCountriesText;

    /**
     * Rebuilds each zone through the Parcel constructor.
     */
    public static final Parcelable.Creator<SockRoamingZones> CREATOR = new Parcelable.Creator<SockRoamingZones>(){

        @Override
        public SockRoamingZones createFromParcel(Parcel source) {
            return new SockRoamingZones(source);
        }

        @Override
        public SockRoamingZones[] newArray(int size){
            return new SockRoamingZones[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes: name, description, countries, then country
     * text. Changing one order without the other mixes up the fields.
     */
    public SockRoamingZones(Parcel source){
        this.zoneName = source.readString();
        this.zoneDescription = source.readString();
        this.countries = new ArrayList<>();
        // The list must exist before readList, which fills it in place.
        source.readList(this.countries, Country.class.getClassLoader());
        this.formattedCountriesText = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Joins the country names with ", " and then cuts the final separator. For countries A and B
     * the loop builds "A, B, " and the trim leaves "A, B"; with no countries, or a null list, the
     * text stays empty.
     */
    public void generateFormattedCountriesText(){
        this.formattedCountriesText = "";
        if(this.countries != null){
            for (Country country : this.countries){
                this.formattedCountriesText = this.formattedCountriesText.concat(country.getName()).concat(", ");
            }
        }
        // True whenever at least one country was added, since each one leaves a trailing
        // separator.
        if(this.formattedCountriesText.contains(", ")){
            this.formattedCountriesText = this.formattedCountriesText.substring(0, this.formattedCountriesText.length()-2);
        }
    }

    public ArrayList<Country> getCountries(){
        return this.countries;
    }

    @Override
    public ArrayList<String> getFilterConstraints(){
        ArrayList<String> result = new ArrayList<>();
        result.add(getZoneName());
        if(!TextUtils.isEmpty(this.formattedCountriesText)){
            result.add(this.formattedCountriesText);
        }
        return result;
    }

    public String getFormattedCountriesText(){
        return this.formattedCountriesText;
    }

    public ArrayList<SockRoamingZones> getSockRoamingZones() {
        return zones;
    }

    public String getZoneDescription(){
        return this.zoneDescription;
    }

    public String getZoneName(){
        return this.zoneName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.zoneName);
        dest.writeString(this.zoneDescription);
        dest.writeList(this.countries);
        dest.writeString(this.formattedCountriesText);
    }
}
