/*
 * Builds the JSON body of a suspension request from a line number, a reason id and a password,
 * each set through its setter before toJson is called.
 */
package com.raldelix.miclaro.entities.suspendsubscription;

import com.raldelix.miclaro.entities.EntityBaseInterface;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SuspendSubscriptionRequest implements EntityBaseInterface<SuspendSubscriptionRequest>
{
    @SerializedName("msisdn")
    private String msisdn;

    @SerializedName("reasonId")
    private String suspensionReasonId;

    @SerializedName("password")
    private String password;

    public SuspendSubscriptionRequest() { }

    @Override
    public SuspendSubscriptionRequest fromJson(String jsonString)
    {
        return null;
    }

    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setSuspensionReasonId(String suspensionReasonId)
    {
        this.suspensionReasonId = suspensionReasonId;
    }

    @Override
    public String toJson()
    {
        // Gson writes the fields under the keys msisdn, reasonId and password. By default it
        // leaves out any field that was never set and is still null.
        return new Gson().toJson(this);
    }
}
