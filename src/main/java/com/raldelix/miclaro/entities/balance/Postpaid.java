/*
 * Models the postpaid section of an account balance as Gson fills it: balances with past-due and
 * reconnection amounts, plan text, plan, rolling, rollover, roaming and unlimited minute and SMS
 * counts, cycle and payment dates, and nested agreement balance, billing detail and cambiazo
 * objects. AccountBalance holds one instance and may swap it through setPostpaid. Fields are read
 * through getters, and only the cambiazo object can be replaced after parsing.
 */
package com.raldelix.miclaro.entities.balance;

import com.raldelix.miclaro.entities.balance.planes.AgreementBalance;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.google.gson.annotations.SerializedName;

public class Postpaid {

    @SerializedName("agreementBalance")
    private AgreementBalance agreementBalance;

    /**
     * SMS counts come in several forms (available and used totals, plan and used plan counts,
     * fixed plan used, rolling, consumed rolling and rollover to expire); the class keeps them
     * separate and computes no totals from them.
     */
    @SerializedName("availableSmsTotal")
    private int availableSmsTotal;

    @SerializedName("balance")
    private double balance;

    @SerializedName("billingDetail")
    private OwnBillableSubscriptions billingDetail;

    /**
     * Nested object that stays null when the key is absent, in which case getCambiazo returns
     * null.
     */
    @SerializedName("cambiazo")
    private Cambiazo cambiazo;

    @SerializedName("consumedMinutesOutOfPlan")
    private int consumedMinutesOutOfPlan;

    @SerializedName("consumedRollingMinutes")
    private int consumedRollingMinutes;

    @SerializedName("consumedRollingSms")
    private int consumedRollingSms;

    /**
     * Counts and amounts default to 0 when the JSON lacks the key, so a zero does not tell a
     * missing value from a real zero.
     */
    @SerializedName("endCycleDate")
    private int endCycleDate;

    @SerializedName("fixedPlanMinutes")
    private int fixedPlanMinutes;

    @SerializedName("fixedPlanUsedMinutes")
    private int fixedPlanUsedMinutes;

    @SerializedName("fixedPlanUsedSms")
    private int fixedPlanUsedSms;

    @SerializedName("pastDueAmount")
    private double pastDueAmount;

    @SerializedName("plan")
    private String plan;

    @SerializedName("planDescription")
    private String planDescription;

    @SerializedName("planMinutes")
    private int planMinutes;

    @SerializedName("planSMS")
    private int planSMS;

    @SerializedName("preferredPaymentDate")
    private String preferredPaymentDate;

    @SerializedName("reconnectionAmount")
    private double reconnectionAmount;

    @SerializedName("roamingBalance")
    private double roamingBalance;

    @SerializedName("roamingMinutes")
    private int roamingMinutes;

    @SerializedName("rollingMinutes")
    private int rollingMinutes;

    @SerializedName("rollingSms")
    private int rollingSms;

    @SerializedName("rolloverMinutesToExpire")
    private int rolloverMinutesToExpire;

    @SerializedName("rolloverSmsToExpire")
    private int rolloverSmsToExpire;

    @SerializedName("status")
    private String status;

    /**
     * Stored as an int like the other minute counts rather than as a boolean, so callers read it
     * as a number.
     */
    @SerializedName("unlimitedMinutes")
    private int unlimitedMinutes;

    @SerializedName("usedPlanMinutes")
    private int usedPlanMinutes;

    @SerializedName("usedPlanSMS")
    private int usedPlanSMS;

    @SerializedName("usedSmsTotal")
    private int usedSmsTotal;

    /**
     * Gson can build the object through this no-argument constructor before setting fields from
     * the JSON.
     */
    public Postpaid() {
    }

    public AgreementBalance getAgreementBalance() {
        return agreementBalance;
    }

    public int getAvailableSmsTotal() {
        return availableSmsTotal;
    }

    public double getBalance() {
        return balance;
    }

    public OwnBillableSubscriptions getBillingDetail() {
        return billingDetail;
    }

    public Cambiazo getCambiazo() {
        return cambiazo;
    }

    public int getConsumedMinutesOutOfPlan() {
        return consumedMinutesOutOfPlan;
    }

    public int getConsumedRollingMinutes() {
        return consumedRollingMinutes;
    }

    public int getConsumedRollingSms() {
        return consumedRollingSms;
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

    public int getFixedPlanUsedSms() {
        return fixedPlanUsedSms;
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

    public int getPlanMinutes() {
        return planMinutes;
    }

    public int getPlanSMS() {
        return planSMS;
    }

    public String getPreferredPaymentDate() {
        return preferredPaymentDate;
    }

    public double getReconnectionAmount() {
        return reconnectionAmount;
    }

    public int getRoamingMinutes() {
        return roamingMinutes;
    }

    public int getRollingMinutes() {
        return rollingMinutes;
    }

    public int getRollingSms() {
        return rollingSms;
    }

    public int getRolloverMinutesToExpire() {
        return rolloverMinutesToExpire;
    }

    public int getRolloverSmsToExpire() {
        return rolloverSmsToExpire;
    }

    public String getStatus() {
        return status;
    }

    public int getUnlimitedMinutes() {
        return unlimitedMinutes;
    }

    public int getUsedPlanMinutes() {
        return usedPlanMinutes;
    }

    public int getUsedPlanSMS() {
        return usedPlanSMS;
    }

    public int getUsedSmsTotal() {
        return usedSmsTotal;
    }

    /**
     * Replaces the parsed cambiazo object; later getCambiazo calls return the new value, which may
     * be null.
     */
    public void setCambiazo(Cambiazo cambiazo) {
        this.cambiazo = cambiazo;
    }
}
