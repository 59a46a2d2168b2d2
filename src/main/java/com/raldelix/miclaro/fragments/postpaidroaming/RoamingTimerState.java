/*
 * Holds a roaming operation together with the time its timer should end; the roaming fragment
 * fills it with a Joda LocalTime, now plus the remaining seconds, and stores its Gson JSON
 * encrypted under a key built from the service number.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

public final class RoamingTimerState
{
    /**
     * Time of day only, with no date, as produced by LocalTime.toString; for example 90 seconds
     * left at 14:00:00 gives "14:01:30.000".
     */
    private final String endTime;
    private final RoamingOperation roamingOperation;
//----------------------------------------------------------------------------------------------------------------------------------------------------
    public RoamingTimerState(String endTime, RoamingOperation roamingOperation)
    {
        this.endTime = endTime;
        this.roamingOperation = roamingOperation;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    public final String getEndTime()
    {
        return endTime;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
    public final RoamingOperation getRoamingOperation()
    {
        return roamingOperation;
    }
//----------------------------------------------------------------------------------------------------------------------------------------------------
}
