/*
 * Contact person for outage handling, with name, phone number and relationship parsed from JSON.
 * It is Serializable so it can be passed whole through serialization.
 */
package com.raldelix.miclaro.entities.outage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OutageContact implements Serializable
{
    @SerializedName( "name" )
    private String name;

    @SerializedName( "msisdn" )
    private String phoneNumber;

    @SerializedName( "relationship" )
    private String relationship;

    /**
     * Has no JSON annotation and is set only by callers through setSavable. It defaults to false.
     */
    private boolean savable;

    public String getName()
    {
        return name;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public boolean isSavable()
    {
        return savable;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public void setPhoneNumber( String phoneNumber )
    {
        this.phoneNumber = phoneNumber;
    }

    public void setSavable( boolean savable )
    {
        this.savable = savable;
    }

}
