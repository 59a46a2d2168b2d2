package com.raldelix.miclaro.entities.balance;

import com.google.gson.annotations.SerializedName;

/**
 * The postpaid account's "cambiazo" (device exchange) section: the dates from which the 12 and 18
 * month exchanges apply (ISO date-times, read by PlanBuilder), how many leasings the account
 * holds, and the eligibility code that becomes the plan's cambiazo type.
 */
public class Cambiazo {

    @SerializedName("cambiazo12")
    private String cambiazo12;

    @SerializedName("cambiazo18")
    private String cambiazo18;

    @SerializedName("leasingCount")
    private int leasingCount;

    @SerializedName("eligibility")
    private Integer eligibility;

    public String getCambiazo12() {
        return cambiazo12;
    }

    public String getCambiazo18() {
        return cambiazo18;
    }

    public int getLeasingCount() {
        return leasingCount;
    }

    public Integer getEligibility() {
        return eligibility;
    }
}
