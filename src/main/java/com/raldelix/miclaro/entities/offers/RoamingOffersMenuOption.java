/*
 * A menu option for offers that adds a roaming zone to the base OffersMenuOption. The zone
 * supplies the option's search text and its purchase-confirmation messages. The option is built by
 * copying an existing OffersMenuOption and is then linked to a zone through setRoamingZone.
 * Parceling writes the base fields through their getters, then the zone's messages, then the zone
 * itself. The Parcel constructor reads them back in that same order.
 */
package com.raldelix.miclaro.entities.offers;

import android.os.Parcel;
import android.os.Parcelable;

import filter.FilterableItem;

import java.util.ArrayList;

public class RoamingOffersMenuOption
        extends
        OffersMenuOption
        implements Parcelable, FilterableItem
{
    public static final Creator<RoamingOffersMenuOption> CREATOR =
            new Creator<RoamingOffersMenuOption>()
            {
                @Override
                public RoamingOffersMenuOption createFromParcel( Parcel in )
                {
                    return new RoamingOffersMenuOption( in );
                }

                @Override
                public RoamingOffersMenuOption[] newArray( int size )
                {
                    return new RoamingOffersMenuOption[size];
                }
            };

    /**
     * Optional zone; it stays null after the copy constructor until setRoamingZone is called.
     */
    private OffersRoamingZones.OffersRoamingZone roamingZone;

    /**
     * Copies each base field through the setters, sharing the same list references rather than
     * copying the lists. The roaming zone is not part of the base object, so it must be set
     * afterwards.
     */
    public RoamingOffersMenuOption( OffersMenuOption baseObj )
    {
        this.setClassification( baseObj.getClassification() );
        this.setIconUrl( baseObj.getIconUrl() );
        this.setLegend( baseObj.getLegend() );
        this.setOffers( baseObj.getOffers() );
        this.setText( baseObj.getText() );
        this.setSubMenus( baseObj.getSubMenus() );
        this.setSuccessfulPurchaseMessage( baseObj.getSuccessfulPurchaseMessage() );
        this.setSuccessfulPurchaseMessageWithTC(
                baseObj.getSuccessfulPurchaseMessageWithTC() );
    }

    /**
     * Combines the option text with the zone's formatted country text. The zone text is used
     * exactly as the zone last generated it, and is added only when a zone is attached.
     */
    @Override
    public ArrayList<String> getFilterConstraints()
    {
        ArrayList<String> filterable = new ArrayList<String>();
        filterable.add( this.getText() );
        if( this.roamingZone != null )
        {
            filterable.add( this.roamingZone.getFormattedCountriesText() );
        }

        return filterable;
    }

    public OffersRoamingZones.OffersRoamingZone getRoamingZone()
    {
        return roamingZone;
    }

    public void setRoamingZone(
            OffersRoamingZones.OffersRoamingZone roamingZone )
    {
        this.roamingZone = roamingZone;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeSerializable( this.getClassification() );
        dest.writeString( this.getIconUrl() );
        dest.writeString( this.getLegend() );
        dest.writeList( this.getOffers() );
        dest.writeString( this.getText() );
        dest.writeList( this.getSubMenus() );
        // The messages are taken from the zone, not from the base fields set in the copy
        // constructor. Without a zone, "" is written, so after unparceling both messages follow
        // the zone.
        dest.writeString(
                roamingZone != null ?
                        roamingZone.getSuccessfulPurchaseMessage() : "" );
        dest.writeString(
                roamingZone != null ?
                        roamingZone.getSuccessfulPurchaseMessageWithTC() : "" );
        // Written last so the Parcel constructor can read every base field first.
        dest.writeParcelable( this.roamingZone, flags );
    }

    public RoamingOffersMenuOption( Parcel in )
    {
        // Reads in the exact order writeToParcel writes. The offer and sub-menu lists are created
        // before readList because it fills an existing list.
        this.setClassification(
                ( OffersMenuOptionClassification ) in.readSerializable() );
        this.setIconUrl( in.readString() );
        this.setLegend( in.readString() );

        ArrayList<Offer> offers = new ArrayList<Offer>();
        in.readList( offers, Offer.class.getClassLoader() );
        this.setOffers( offers );

        this.setText( in.readString() );
        ArrayList<OffersMenuOption> subMenus = new ArrayList<OffersMenuOption>();
        in.readList( subMenus, OffersMenuOption.class.getClassLoader() );
        this.setSubMenus( subMenus );
        this.setSuccessfulPurchaseMessage( in.readString() );
        this.setSuccessfulPurchaseMessageWithTC( in.readString() );
        // Uses the outer class's class loader to find the nested zone's CREATOR. A zone written as
        // null comes back as null.
        this.roamingZone =
                ( OffersRoamingZones.OffersRoamingZone ) in.readParcelable(
                        OffersRoamingZones.class.getClassLoader() );
    }
}
