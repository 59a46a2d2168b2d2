/*
 * Gson target wrapping a list of arrangement availability entries. The getter returns null if the
 * JSON has no availabilities key.
 */
package com.raldelix.miclaro.entities.payments.pa_ext.create;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaExtAgreementAvailability
{
    @SerializedName("availabilities")
    private ArrayList<PaExtAgreementAvailabilityInfo> availabilities;

    public ArrayList<PaExtAgreementAvailabilityInfo> getAvailabilities()
    {
        return availabilities;
    }
}
