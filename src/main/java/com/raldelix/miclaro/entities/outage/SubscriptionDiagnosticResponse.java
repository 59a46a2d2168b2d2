/*
 * Response to a subscription diagnostic: the parsed parameters and a copper-wired flag. It is
 * Parcelable so it can be passed between Android components. The parameters are parceled as a
 * nested Parcelable, and the flag as a 1 or 0 int.
 */
package com.raldelix.miclaro.entities.outage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Entity class for a subscription diagnostic.
 */
public class SubscriptionDiagnosticResponse implements Parcelable
{
    public static final Creator<SubscriptionDiagnosticResponse> CREATOR =
            new Creator<SubscriptionDiagnosticResponse>()
            {
                @Override
                public SubscriptionDiagnosticResponse createFromParcel( Parcel in )
                {
                    return new SubscriptionDiagnosticResponse( in );
                }

                @Override
                public SubscriptionDiagnosticResponse[] newArray( int size )
                {
                    return new SubscriptionDiagnosticResponse[size];
                }
            };

    @SerializedName( "agpParameters" )
    private final DiagnosticParameters diagnosticParameters;

    @SerializedName( "copperWired" )
    private final boolean copperWired;

    /**
     * Reads the nested parameters first, then the flag, matching the write order. Null parameters
     * written by writeParcelable come back as null.
     */
    public SubscriptionDiagnosticResponse( Parcel in )
    {
        this.diagnosticParameters = in.readParcelable(
                DiagnosticParameters.class.getClassLoader() );
        this.copperWired = ( in.readInt() == 1 );
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public DiagnosticParameters getDiagnosticParameters()
    {
        return diagnosticParameters;
    }

    public boolean isCopperWired()
    {
        return copperWired;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeParcelable( this.diagnosticParameters, flags );
        // Written as 1 or 0 and decoded by comparing with 1 in the Parcel constructor.
        dest.writeInt( this.copperWired ? 1 : 0 );
    }
}
