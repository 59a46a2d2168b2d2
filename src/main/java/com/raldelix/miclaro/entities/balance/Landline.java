/*
 * Models the fixed-line section of an account balance as Gson parses it, covering amounts owed,
 * minute allowances and usage, rollover minutes, cycle dates, plan text and status, plus nested
 * agreement balance and billing detail objects. AccountBalance holds one of these and can replace
 * it through setLandline. Values are read through plain getters; only the preferred payment date
 * can be changed after parsing.
 */
package com.raldelix.miclaro.entities.balance;

import com.raldelix.miclaro.entities.balance.planes.AgreementBalance;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.google.gson.annotations.SerializedName;

public class Landline {
    @SerializedName("agreementBalance")
    private AgreementBalance agreementBalance;

    /**
     * Minute values use mixed types: availableMinutes and localUsedMinutes are doubles, the fixed
     * plan, rolling and rollover counts are ints, and the ldi, local and mobile minute fields
     * other than localUsedMinutes are strings, so callers must convert the string ones before
     * doing arithmetic.
     */
    @SerializedName("availableMinutes")
    private double availableMinutes;

    @SerializedName("balance")
    private double balance;

    @SerializedName("balanceDue")
    private double balanceDue;

    @SerializedName("billingDetail")
    private OwnBillableSubscriptions billingDetail;

    @SerializedName("consumedMinutesOutOfPlan")
    private int consumedMinutesOutOfPlan;

    @SerializedName("consumedRollingMinutes")
    private int consumedRollingMinutes;

    /**
     * The cycle end is kept as an int while preferredPaymentDate is a string, so the two date-like
     * fields need different handling.
     */
    @SerializedName("endCycleDate")
    private int endCycleDate;

    @SerializedName("fixedPlanMinutes")
    private int fixedPlanMinutes;

    @SerializedName("fixedPlanUsedMinutes")
    private int fixedPlanUsedMinutes;

    @SerializedName("ldiMinutes")
    private String ldiMinutes;

    @SerializedName("ldiUsedMinutes")
    private String ldiUsedMinutes;

    @SerializedName("localMinutes")
    private String localMinutes;

    @SerializedName("localUsedMinutes")
    private double localUsedMinutes;

    @SerializedName("mobileMinutes")
    private String mobileMinutes;

    @SerializedName("mobileUsedMinutes")
    private String mobileUsedMinutes;

    /**
     * Monetary fields are doubles; a key missing from the JSON leaves 0, which reads the same as a
     * real zero amount.
     */
    @SerializedName("pastDueAmount")
    private double pastDueAmount;

    @SerializedName("plan")
    private String plan;

    @SerializedName("planDescription")
    private String planDescription;

    @SerializedName("preferredPaymentDate")
    private String preferredPaymentDate;

    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    @SerializedName("rolloverMinutesToExpire")
    private int rolloverMinutesToExpire;

    @SerializedName("rolloverTotal")
    private int rolloverTotal;

    /**
     * Status is raw text from the payload; this class does not check it against any fixed set of
     * values.
     */
    @SerializedName("status")
    private String status;

    public Landline() {
    }

    public AgreementBalance getAgreementBalance() {
        return agreementBalance;
    }

    public double getAvailableMinutes() {
        return availableMinutes;
    }

    public double getBalance() {
        return balance;
    }

    public double getBalanceDue() {
        return balanceDue;
    }

    public OwnBillableSubscriptions getBillingDetail() {
        return billingDetail;
    }

    public int getConsumedMinutesOutOfPlan() {
        return consumedMinutesOutOfPlan;
    }

    public int getConsumedRollingMinutes() {
        return consumedRollingMinutes;
    }

    public int getEndCycleDate() {
        return endCycleDate;
    }

    public int getFixedPlanMinutes() {
        return fixedPlanMinutes;
    }

    public int getFixedPlanUsedMinutes() {
        return fixedPlanUsedMinutes;
    }

    public String getLdiMinutes() {
        return ldiMinutes;
    }

    public String getLdiUsedMinutes() {
        return ldiUsedMinutes;
    }

    public String getLocalMinutes() {
        return localMinutes;
    }

    public double getLocalUsedMinutes() {
        return localUsedMinutes;
    }

    public String getMobileMinutes() {
        return mobileMinutes;
    }

    public String getMobileUsedMinutes() {
        return mobileUsedMinutes;
    }

    public double getPastDueAmount() {
        return pastDueAmount;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public String getPreferredPaymentDate() {
        return preferredPaymentDate;
    }

    public double getReconnectionAmount() {
        return reconnectionAmount;
    }

    public int getRolloverMinutesToExpire() {
        return rolloverMinutesToExpire;
    }

    public int getRolloverTotal() {
        return rolloverTotal;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The only setter, so a caller can overwrite the preferred payment date after parsing; every
     * other field keeps its parsed value.
     */
    public void setPreferredPaymentDate(String preferredPaymentDate) {
        this.preferredPaymentDate = preferredPaymentDate;
    }
}
