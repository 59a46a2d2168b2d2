/*
 * Holds the list of roaming zones that Gson reads from the "agpRoamingZones" JSON key. Each zone
 * can be sent between Android components as a Parcelable and matched against search text as a
 * FilterableItem. A zone's display name falls back from the "agpDescription" value to the
 * "ppgName" value. Its comma-joined country list is a derived field, so
 * generateFormattedCountriesText must run before that list can take part in filtering. The write
 * order in writeToParcel must match the read order in the Parcel constructor exactly.
 */
package com.raldelix.miclaro.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import filter.FilterableItem;

import com.raldelix.miclaro.entities.country.Country;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Entity class that holds a list of
 * {@link OffersRoamingZone} objects.
 */
public class OffersRoamingZones
{
    //region ENTITY PROPERTIES

    @SerializedName( "agpRoamingZones" )
    private ArrayList<OffersRoamingZone> pcrfRoamingZones;

    //endregion

    public ArrayList<OffersRoamingZone> getPcrfRoamingZones()
    {
        return pcrfRoamingZones;
    }

    /**
     * One roaming zone, with its countries, purchase-confirmation messages and measuring unit,
     * parsed from JSON by Gson or rebuilt from a Parcel.
     */
    public static class OffersRoamingZone implements Parcelable, FilterableItem
    {
        public static final Creator<OffersRoamingZone> CREATOR =
                new Creator<OffersRoamingZone>()
                {
                    @Override
                    public OffersRoamingZone createFromParcel( Parcel in )
                    {
                        return new OffersRoamingZone( in );
                    }

                    @Override
                    public OffersRoamingZone[] newArray( int size )
                    {
                        return new OffersRoamingZone[size];
                    }
                };

        @SerializedName( "agpDescription" )
        private final String miClaroName;

        @SerializedName( "ppgName" )
        private final String ppgName;

        @SerializedName( "ppgId" )
        private final int ppgId;

        @SerializedName( "countries" )
        private final ArrayList<Country> countries;

        @SerializedName( "transactionDoneMessage" )
        private final String successfulPurchaseMessage;

        @SerializedName( "transactionDoneCreditCardMessage" )
        private final String successfulPurchaseMessageWithTC;

        @SerializedName( "measuringUnit" )
        private final OfferMeasuringUnit measuringUnit;

        /**
         * Derived text with no JSON annotation; it stays null until generateFormattedCountriesText
         * runs or a parcel supplies it.
         */
        private String formattedCountriesText;

        /**
         * Reads the fields in the same order writeToParcel writes them. The countries list is
         * created first because readList appends into an existing list rather than returning a new
         * one.
         */
        public OffersRoamingZone( Parcel in )
        {
            this.miClaroName = in.readString();
            this.ppgName = in.readString();
            this.ppgId = in.readInt();
            this.countries = new ArrayList<Country>();
            in.readList( this.countries, Country.class.getClassLoader() );
            this.formattedCountriesText = in.readString();
            this.successfulPurchaseMessage = in.readString();
            this.successfulPurchaseMessageWithTC = in.readString();
            this.measuringUnit = ( OfferMeasuringUnit ) in.readSerializable();
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Builds the text by appending each country name followed by ", " and then cutting off the
         * final separator. For example, [Peru, Chile] first gives "Peru, Chile, " and then "Peru,
         * Chile". A null or empty country list leaves an empty string.
         */
        public void generateFormattedCountriesText()
        {
            this.formattedCountriesText = "";
            if( countries != null )
            {
                for( Country country : countries )
                {
                    this.formattedCountriesText = this.formattedCountriesText
                            .concat( country.getName() ).concat( ", " );
                }
            }

            // The check stops the two-character trim from running on an empty string, where
            // substring would get a negative end index.
            if( this.formattedCountriesText.contains( ", " ) )
            {
                this.formattedCountriesText =
                        this.formattedCountriesText.substring( 0,
                                this.formattedCountriesText.length() - 2 );
            }
        }

        public ArrayList<Country> getCountries()
        {
            return countries;
        }

        /**
         * The name is always added, even when it is "". The country text is added only when it is
         * non-empty, so countries are searchable only after generateFormattedCountriesText has
         * run.
         */
        @Override
        public ArrayList<String> getFilterConstraints()
        {
            ArrayList<String> filterable = new ArrayList<String>();
            filterable.add( this.getName() );
            if( !TextUtils.isEmpty( this.formattedCountriesText ) )
            {
                filterable.add( this.formattedCountriesText );
            }

            return filterable;
        }

        public String getFormattedCountriesText()
        {
            return formattedCountriesText;
        }

        public OfferMeasuringUnit getMeasuringUnit()
        {
            return this.measuringUnit;
        }

        /**
         * Prefers the "agpDescription" value and then ppgName, and returns "" rather than null
         * when both are null or empty.
         */
        public String getName()
        {
            if( !TextUtils.isEmpty( this.miClaroName ) )
            {
                return this.miClaroName;
            }
            else if( !TextUtils.isEmpty( this.ppgName ) )
            {
                return this.ppgName;
            }

            return "";
        }

        public int getPpgId()
        {
            return this.ppgId;
        }

        public String getPpgName()
        {
            return this.ppgName;
        }

        public String getSuccessfulPurchaseMessage()
        {
            return successfulPurchaseMessage;
        }

        public String getSuccessfulPurchaseMessageWithTC()
        {
            return successfulPurchaseMessageWithTC;
        }

        /**
         * The order here is a contract with the Parcel constructor. The measuring unit goes
         * through Java serialization, and the derived country text is written too, so it survives
         * without being generated again.
         */
        @Override
        public void writeToParcel( Parcel dest, int flags )
        {
            dest.writeString( this.miClaroName );
            dest.writeString( this.ppgName );
            dest.writeInt( this.ppgId );
            dest.writeList( this.countries );
            dest.writeString( this.formattedCountriesText );
            dest.writeString( this.successfulPurchaseMessage );
            dest.writeString( this.successfulPurchaseMessageWithTC );
            dest.writeSerializable( this.measuringUnit );
        }
    }
}
