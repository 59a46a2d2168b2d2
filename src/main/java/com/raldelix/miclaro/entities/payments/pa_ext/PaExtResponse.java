/*
 * Gson target that splits payment arrangements into closed and open lists of PaExtInfo. A list is
 * null when its JSON key is absent, since neither field has an initializer.
 */
package com.raldelix.miclaro.entities.payments.pa_ext;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaExtResponse
{
    @SerializedName("closedArrangements")
    private ArrayList<PaExtInfo> closedArrangements;
    @SerializedName("openArrangements")
    private ArrayList<PaExtInfo> openArrangements;

    public ArrayList<PaExtInfo> getClosedArrangements()
    {
        return closedArrangements;
    }

    public ArrayList<PaExtInfo> getOpenArrangements()
    {
        return openArrangements;
    }
}
