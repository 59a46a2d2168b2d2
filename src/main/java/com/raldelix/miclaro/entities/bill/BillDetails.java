/*
 * Holds one bill's fields as Gson reads them from JSON, renaming keys such as totalDueAmt to
 * billAmount and cycleRunMonth to month. Every value stays a String with no parsing, and the class
 * implements Serializable so an instance can be written out whole with Java serialization.
 */
package com.raldelix.miclaro.entities.bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class BillDetails implements Serializable {

    @SerializedName("ban")
    private String ban;

    @SerializedName("totalDueAmt")
    private String billAmount;

    @SerializedName("billDate")
    private String billDate;

    @SerializedName("cycleCode")
    private String cycle;

    @SerializedName("cycleRunMonth")
    private String month;

    @SerializedName("cycleRunYear")
    private String year;

    public String getBan() {
        return ban;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getCycle() {
        return cycle;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
