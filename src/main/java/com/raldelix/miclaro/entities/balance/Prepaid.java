/*
 * Models the prepaid section of an account balance as Gson reads it; balances and both suspension
 * dates stay as strings, so any numeric or date parsing happens in callers.
 */
package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Prepaid {

    @SerializedName("balance")
    private String balance;

    @SerializedName("partialSuspensionDate")
    private String partialSuspensionDate;

    @SerializedName("planDescription")
    private String planDescription;

    /**
     * getPromoBalances returns this list itself, so changes made by a caller show up in this
     * object; it is null when the key is absent.
     */
    @SerializedName("promoBalances")
    private ArrayList<PromoBalances> promoBalances;

    @SerializedName("status")
    private String status;

    @SerializedName("totalBalance")
    private String totalBalance;

    @SerializedName("totalSuspensionDate")
    private String totalSuspensionDate;

    public Prepaid() {
    }

    public String getBalance() {
        return balance;
    }

    public String getPartialSuspensionDate() {
        return partialSuspensionDate;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public ArrayList<PromoBalances> getPromoBalances() {
        return promoBalances;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public String getTotalSuspensionDate() {
        return totalSuspensionDate;
    }
}
