/*
 * Diagnostic request body that extends the subscription's facility data. It adds a fixed
 * diagnostics type and an optional phone number.
 */
package com.raldelix.miclaro.entities.outage;

import com.google.gson.annotations.SerializedName;

public class SubscriptionDiagnosticRequest extends SubscriptionFacilities
{
    @SerializedName( "diagnosticsType" )
    private final String diagnosticsType;

    @SerializedName( "phoneNumber" )
    private String phoneNumber;

    /**
     * Copies the facility fields from the given object and fixes the type to "FULL_CONDENSED". The
     * phone number stays null unless setPhoneNumber is called.
     */
    public SubscriptionDiagnosticRequest( SubscriptionFacilities facilities )
    {
        this.copperWired = facilities.copperWired;
        this.ipAddress = facilities.ipAddress;
        this.vendorName = facilities.vendorName;
        this.nodeAddress = facilities.nodeAddress;
        this.nodeName = facilities.nodeName;
        this.serviceType = facilities.serviceType;
        this.actionIdentifier = facilities.actionIdentifier;
        this.diagnosticsType = "FULL_CONDENSED";
    }

    public void setPhoneNumber( String phoneNumber )
    {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
