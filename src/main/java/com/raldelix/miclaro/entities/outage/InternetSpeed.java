/*
 * A single speed measurement: download and upload values with their units, plus a type that
 * DiagnosticParameters uses as its lookup key. It is filled by Gson from JSON or rebuilt from a
 * Parcel, and both parcel methods handle the five fields in the same order. Values are stored as
 * parsed, with no unit conversion.
 */
package com.raldelix.miclaro.entities.outage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InternetSpeed implements Parcelable
{
    public static final Creator<InternetSpeed> CREATOR =
            new Creator<InternetSpeed>()
            {
                @Override
                public InternetSpeed createFromParcel( Parcel in )
                {
                    return new InternetSpeed( in );
                }

                @Override
                public InternetSpeed[] newArray( int size )
                {
                    return new InternetSpeed[size];
                }
            };

    @SerializedName( "downloadSpeed" )
    private final double downloadSpeed;

    @SerializedName( "downloadSpeedUnit" )
    private final String downloadSpeedUnit;

    @SerializedName( "speedType" )
    private final InternetSpeedType speedType;

    @SerializedName( "uploadSpeed" )
    private final double uploadSpeed;

    @SerializedName( "uploadSpeedUnit" )
    private final String uploadSpeedUnit;

    /**
     * Reads in the exact order writeToParcel writes. Any change to one method must be mirrored in
     * the other.
     */
    public InternetSpeed( Parcel in )
    {
        this.downloadSpeed = in.readDouble();
        this.downloadSpeedUnit = in.readString();
        // The enum goes through Java serialization, so a null type is read back as null.
        this.speedType = ( InternetSpeedType ) in.readSerializable();
        this.uploadSpeed = in.readDouble();
        this.uploadSpeedUnit = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public double getDownloadSpeed()
    {
        return downloadSpeed;
    }

    public String getDownloadSpeedUnit()
    {
        return downloadSpeedUnit;
    }

    public InternetSpeedType getSpeedType()
    {
        return speedType;
    }

    public double getUploadSpeed()
    {
        return uploadSpeed;
    }

    public String getUploadSpeedUnit()
    {
        return uploadSpeedUnit;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeDouble( this.downloadSpeed );
        dest.writeString( this.downloadSpeedUnit );
        dest.writeSerializable( this.speedType );
        dest.writeDouble( this.uploadSpeed );
        dest.writeString( this.uploadSpeedUnit );
    }
}
