/*
 * Gson-backed response that holds the roaming offers list and a taxes string. It can turn itself
 * into JSON and back through the EntityBaseInterface methods.
 */
package com.raldelix.miclaro.entities.offers;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.raldelix.miclaro.entities.EntityHelper;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoamingOffers implements
        EntityBaseInterface<RoamingOffers>
{

    //region ENTITY PROPERTIES

    @SerializedName( "offers" )
    private ArrayList<Offer> roamingOffers;

    @SerializedName( "taxes" )
    private String taxes;

    //endregion

    public ArrayList<Offer> getRoamingOffers()
    {
        // Every call sets the roaming flag on each offer in place and returns the same list.
        // Offers from this response are therefore marked as roaming whatever their JSON said, and
        // a null list is returned as null.
        if( this.roamingOffers != null )
        {
            for( Offer offer : this.roamingOffers )
            {
                offer.setRoaming( true );
            }
        }

        return roamingOffers;
    }

    public String getTaxes()
    {
        return taxes;
    }

    @Override
    public final String toJson()
    {
        return EntityHelper.toJsonOrEmpty( this );
    }

    @Override
    public RoamingOffers fromJson( String jsonEntity )
    {
        // Ignores this instance's state and builds a new object from the JSON, using the runtime
        // class as the target type.
        return new Gson().fromJson( jsonEntity, getClass() );
    }

}
