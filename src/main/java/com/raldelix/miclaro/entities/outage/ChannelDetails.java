/*
 * Gson-parsed flag that tells whether a "hasChannel" value was reported as true.
 */
package com.raldelix.miclaro.entities.outage;

import com.google.gson.annotations.SerializedName;

public class ChannelDetails
{
    @SerializedName( "hasChannel" )
    private boolean hasChannel;

    public boolean hasChannel()
    {
        return hasChannel;
    }
}
