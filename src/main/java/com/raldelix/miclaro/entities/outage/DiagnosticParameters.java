/*
 * Outage diagnostic results: whether the test passed, whether the line is synced, and a list of
 * speeds tagged by type. The getters read only the HIRED speed, looked up through a map that is
 * built lazily from the list on first use. The map is never parceled. A copy rebuilt from a Parcel
 * builds it again on first access. Each speed getter returns 0 or "" when no HIRED entry exists.
 */
package com.raldelix.miclaro.entities.outage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiagnosticParameters implements Parcelable
{
    public static final Creator<DiagnosticParameters> CREATOR =
            new Creator<DiagnosticParameters>()
            {
                @Override
                public DiagnosticParameters createFromParcel( Parcel in )
                {
                    return new DiagnosticParameters( in );
                }

                @Override
                public DiagnosticParameters[] newArray( int size )
                {
                    return new DiagnosticParameters[size];
                }
            };

    @SerializedName( "testPassed" )
    private final boolean successful;

    @SerializedName( "speeds" )
    private final List<InternetSpeed> internetSpeeds;

    @SerializedName( "synced" )
    private final boolean synced;

    /**
     * Lazy index of internetSpeeds by type. It stays null until a HIRED getter first needs it.
     */
    private HashMap<InternetSpeedType, InternetSpeed> internetSpeedsMap;

    /**
     * Booleans are read back from the 1/0 ints that writeToParcel writes, in the same order. The
     * map is left null.
     */
    public DiagnosticParameters( Parcel in )
    {
        this.successful = ( in.readInt() == 1 );
        this.internetSpeeds = new ArrayList<InternetSpeed>();
        in.readList( this.internetSpeeds,
                InternetSpeed.class.getClassLoader() );
        this.synced = ( in.readInt() == 1 );
    }

    private InternetSpeed getHiredInternetSpeed()
    {
        initializeInternetSpeedsMap();
        return this.internetSpeedsMap.get( InternetSpeedType.HIRED );
    }

    /**
     * Builds the map only once. If two speeds share a type, the later list entry replaces the
     * earlier one. Changes to the list after the first call are not reflected in the map.
     */
    private void initializeInternetSpeedsMap()
    {
        if( internetSpeedsMap == null )
        {
            internetSpeedsMap = new HashMap<InternetSpeedType, InternetSpeed>();
            for( InternetSpeed iSpeed : this.internetSpeeds )
            {
                internetSpeedsMap.put( iSpeed.getSpeedType(), iSpeed );
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns 0 when no speed is tagged HIRED; for example, a list holding only ACTUAL and MAX
     * gives 0.0.
     */
    public double getHiredDownloadInternetSpeed()
    {
        double downloadSpeed = 0D;

        InternetSpeed hiredSpeed = getHiredInternetSpeed();
        if( hiredSpeed != null )
        {
            downloadSpeed = hiredSpeed.getDownloadSpeed();
        }

        return downloadSpeed;
    }

    /**
     * Returns "" instead of null when there is no HIRED entry. A null unit stored on the HIRED
     * entry itself is still passed through.
     */
    public String getHiredDownloadInternetSpeedUnit()
    {
        String downloadSpeedUnit = "";

        InternetSpeed hiredSpeed = getHiredInternetSpeed();
        if( hiredSpeed != null )
        {
            downloadSpeedUnit = hiredSpeed.getDownloadSpeedUnit();
        }

        return downloadSpeedUnit;
    }

    public double getHiredUploadInternetSpeed()
    {
        double uploadSpeed = 0D;

        InternetSpeed hiredSpeed = getHiredInternetSpeed();
        if( hiredSpeed != null )
        {
            uploadSpeed = hiredSpeed.getUploadSpeed();
        }

        return uploadSpeed;
    }

    public String getHiredUploadInternetSpeedUnit()
    {
        String uploadSpeedUnit = "";

        InternetSpeed hiredSpeed = getHiredInternetSpeed();
        if( hiredSpeed != null )
        {
            uploadSpeedUnit = hiredSpeed.getUploadSpeedUnit();
        }

        return uploadSpeedUnit;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public boolean isSynced()
    {
        return synced;
    }

    /**
     * Parcel has no boolean write here, so each flag is written as 1 or 0. The derived map is
     * omitted.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeInt( this.successful ? 1 : 0 );
        dest.writeList( this.internetSpeeds );
        dest.writeInt( this.synced ? 1 : 0 );
    }
}
