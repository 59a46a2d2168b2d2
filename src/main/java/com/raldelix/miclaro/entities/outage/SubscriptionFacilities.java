package com.raldelix.miclaro.entities.outage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Network facilities of a subscription (outages/facilities?msisdn=...): the line's technology and
 * the node serving it. {@link SubscriptionDiagnosticRequest} sends the same fields to ask for a
 * diagnostic, so they are visible to subclasses.
 */
public class SubscriptionFacilities implements Parcelable
{
    public static final Creator<SubscriptionFacilities> CREATOR =
            new Creator<SubscriptionFacilities>()
            {
                @Override
                public SubscriptionFacilities createFromParcel( Parcel in )
                {
                    return new SubscriptionFacilities( in );
                }

                @Override
                public SubscriptionFacilities[] newArray( int size )
                {
                    return new SubscriptionFacilities[size];
                }
            };

    @SerializedName( "copperWired" )
    protected boolean copperWired;

    @SerializedName( "ipAddress" )
    protected String ipAddress;

    @SerializedName( "vendorName" )
    protected String vendorName;

    @SerializedName( "nodeAddress" )
    protected String nodeAddress;

    @SerializedName( "nodeName" )
    protected String nodeName;

    @SerializedName( "serviceType" )
    protected String serviceType;

    @SerializedName( "actionIdentifier" )
    protected String actionIdentifier;

    public SubscriptionFacilities()
    {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SubscriptionFacilities( Parcel in )
    {
        this.copperWired = ( in.readInt() == 1 );
        this.ipAddress = in.readString();
        this.vendorName = in.readString();
        this.nodeAddress = in.readString();
        this.nodeName = in.readString();
        this.serviceType = in.readString();
        this.actionIdentifier = in.readString();
    }

    /**
     * Parses the JSON answer; this instance only serves as the entry point.
     */
    public SubscriptionFacilities fromJson( String json )
    {
        return new Gson().fromJson( json, SubscriptionFacilities.class );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( this.copperWired ? 1 : 0 );
        dest.writeString( this.ipAddress );
        dest.writeString( this.vendorName );
        dest.writeString( this.nodeAddress );
        dest.writeString( this.nodeName );
        dest.writeString( this.serviceType );
        dest.writeString( this.actionIdentifier );
    }
}
