/*
 * Holds one subscriber plan's billing and usage state: amounts, dates, status, linked payment and
 * agreement objects, plus keyed maps of metrics and benefits that PlanDisplay looks up by
 * identifier. The billing category has no setter of its own; setType derives it from a static
 * table that groups plan types into control, prepaid and postpaid, so setType must run before any
 * method that reads billingType. The cycle date is stored as a day-of-month string, and when it is
 * a positive number setCycleDate also builds a long-date text from it using the given Context.
 * Most other members are plain accessors.
 */
package com.raldelix.miclaro.entities.balance.planes;

import helpers.DismissableDialog;

import android.content.Context;

import com.raldelix.miclaro.entities.balance.RecurringPayment;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.DateUtils;
import com.raldelix.miclaro.utilities.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Plan implements Serializable
{
    /**
     * Maps each group of plan types to its billing type; getBillingTypeFromPlanType scans the
     * entries and tests membership, so the set keys are never used for a direct lookup.
     */
    private static final HashMap<Set<PlanType>, BillingType> planTypeToBillingTypeMap;

    static
    {
        planTypeToBillingTypeMap = new HashMap<Set<PlanType>, BillingType>();

        // The three groups share no plan type, so the scan finds at most one match; a type placed
        // in two groups would make the result depend on HashMap iteration order, since the last
        // matching entry wins.
        planTypeToBillingTypeMap.put(DismissableDialog.toSet(new PlanType[]{PlanType.CONTROL_BROADBAND, PlanType.CONTROL, PlanType.CONTROL_SIF}), BillingType.CONTROL);
        planTypeToBillingTypeMap.put(DismissableDialog.toSet(new PlanType[]{PlanType.PREPAID, PlanType.PREPAID_BLACKBERRY, PlanType.PREPAID_BROADBAND, PlanType.PREPAID_SIF, PlanType.SIF, PlanType.KID, PlanType.SIF_PREPAID_BROADBAND}), BillingType.PREPAID);
        planTypeToBillingTypeMap.put(DismissableDialog.toSet(new PlanType[]{PlanType.POSTPAID, PlanType.MULTISIM, PlanType.POSTPAID_BROADBAND, PlanType.POSTPAID_DATARATING, PlanType.ADSL, PlanType.PSTN, PlanType.VOIP, PlanType.DIAL_UP, PlanType.CLARO_TV, PlanType.PCRF_LIMIT
                , PlanType.PCRF_N_L, PlanType.PCRF_N_P, PlanType.PCRF_MDM, PlanType.POSTPAID_SIF, PlanType.CLARO_TV_P, PlanType.SIF_POSTPAID_BROADBAND}), BillingType.POSTPAID);
    }

    private double reconnectionAmount;
    private boolean hasLoan;
    /**
     * Starts at 0, so getCambiazoType returns 0 rather than null when nothing was set.
     */
    private Integer cambiazoType = 0;
    private OwnBillableSubscriptions billingDetail;
    private AgreementBalance agreementBalance;
    private boolean granelActive;
    private boolean isPcrf;
    private boolean dataPackage;
    private String description;
    private RecurringPayment recurringPayment;
    /**
     * Derived from type by setType and stays null until setType runs; isPlanControl,
     * isPlanPrepaid, isPlanPostpaid and isMobileControl all dereference it.
     */
    private BillingType billingType;
    /**
     * Long-date text built from cycleDate; only rewritten when the new cycle date passes
     * isValidCycleDate, otherwise the earlier value is kept.
     */
    private String formattedCycleDate;
    /**
     * Day of the month as text, for example "15".
     */
    private String cycleDate;
    private String suspensionDate;
    private PlanType type;
    private InternetFixedSpeedInfo internetFixedSpeedInfoPlan;
    private double billAmount;
    private double pastDueAmount;
    private PlanStatus status;
    private String paymentLimit;
    /**
     * Starts empty rather than null.
     */
    private String sku = "";

    /**
     * Keyed by identifier; holds Metrics from addMetrics(Metrics) and any object from
     * addMetrics(String, Object), and a repeated identifier replaces the earlier entry.
     */
    private final Map<String, Object> metrics = new HashMap<>();
    /**
     * Keyed by each benefit's identifier; adding a second benefit with the same identifier
     * replaces the first.
     */
    private final Map<String, Benefits> benefits = new HashMap<>();

    /**
     * Returns the billing type whose group contains planType, or UNKNOWN when no group does; for
     * example KID is in the prepaid group and yields PREPAID, while a type listed in no group
     * falls through to UNKNOWN.
     */
    public static BillingType getBillingTypeFromPlanType(final PlanType planType)
    {
        BillingType billingTypeResult = BillingType.UNKNOWN;
        final Iterator<Map.Entry<Set<PlanType>, BillingType>> entries = planTypeToBillingTypeMap.entrySet().iterator();

        while (entries.hasNext())
        {
            final Map.Entry<Set<PlanType>, BillingType> entry = entries.next();
            // There is no break after a match, so every entry is checked and the last match is the
            // one kept.
            if (entry.getKey().contains(planType))
            {
                billingTypeResult = entry.getValue();
            }
        }

        return billingTypeResult;
    }

    private void setBillingType() { this.billingType = getBillingTypeFromPlanType(type); }

    private void setFormattedCycleDate(final Context context)
    {
        if (this.isValidCycleDate())
        {
            // DateUtils turns the day of the month into a date-time whose string form
            // StringFormatter rewrites as a long date; this is only reached for values
            // isValidCycleDate accepts.
            this.formattedCycleDate = new StringFormatter(context, DateUtils.dayOfMonthToDateTime(this.cycleDate).toString(), StringFormatter.FormatType.LONG_DATE_FORMAT).format();
        }
    }

    public void addBenefits(Benefits b)
    {
        // Replaces any benefit already stored under the same identifier.
        this.benefits.put(b.getIdentifier(), b);
    }
    public void addMetrics(Metrics metric)
    {
        this.metrics.put(metric.getIdentifier(), metric);
    }
    public AgreementBalance getAgreementBalance() { return agreementBalance; }
    public Benefits getBenefitsWithIdentifier(String identifier) { return this.benefits.get(identifier); }
    public double getBillAmount() { return billAmount; }
    public OwnBillableSubscriptions getBillingDetail() { return billingDetail; }
    public BillingType getBillingType() { return billingType; }
    public Integer getCambiazoType() { return cambiazoType; }
    public String getCycleDate() { return cycleDate; }
    public String getDescription() { return description; }
    public String getFormattedCycleDate() { return formattedCycleDate; }

    /**
     * @return the {@link #internetFixedSpeedInfoPlan}.
     */
    public InternetFixedSpeedInfo getInternetFixedSpeedInfoPlan() { return internetFixedSpeedInfoPlan; }

    public Object getMetricWithIdentifier(String identifier) { return this.metrics.get(identifier); }
    /**
     * Returns the map itself, so changes made by the caller show up in this plan.
     */
    public Map<String, Object> getMetrics() { return this.metrics; }
    public double getPastDueAmount() { return pastDueAmount; }
    public String getPaymentLimit() { return paymentLimit; }
    public double getReconnectionAmount() { return reconnectionAmount; }
    public RecurringPayment getRecurringPayment() { return recurringPayment; }
    public String getSku() { return sku; }
    public PlanStatus getStatus() { return status; }
    public String getSuspensionDate() { return suspensionDate; }
    public PlanType getType() { return type; }
    /**
     * True only when a recurring payment is attached and reports itself active; a null payment
     * gives false.
     */
    public boolean hasRecurringPayment() { return this.recurringPayment != null && this.recurringPayment.isActive(); }
    /**
     * Delegates to type, so setType must have been called first.
     */
    public boolean isCollectCallsFeatureAvailable() { return this.type.isCollectCallsFeatureAvailable(); }
    public boolean isDataPackage() { return dataPackage; }
    public boolean isGranelActive() { return granelActive; }
    public boolean isHasLoan() { return hasLoan; }
    public boolean isIm() { return this.type.isIm(); }
    /**
     * Needs both type and billingType, and setType sets both in one call.
     */
    public boolean isMobileControl() { return this.type.isMobile() && this.billingType.isControl(); }
    public boolean isPcrf() { return this.isPcrf; }
    public boolean isPlanControl() { return this.billingType.isControl(); }
    public boolean isPlanDetailsFeatureAvailable() { return this.type.isPlanDetailsFeatureAvailable(); }
    public boolean isPlanPostpaid() { return this.billingType.isPostpaid(); }
    public boolean isPlanPrepaid() { return this.billingType.isPrepaid(); }
    public boolean isSif() { return this.type.isSif(); }
    public boolean isSifAndCanByOffers() { return this.type.isSifAndCanByOffers(); }

    public boolean isValidCycleDate()
    {
        final String value  = this.getCycleDate();
        // The null test runs first, so StringUtils never receives null; "15" passes, while "0", a
        // negative number or a string StringUtils rejects as a number fails.
        return value != null && StringUtils.isValidNumber(value) && Integer.parseInt(value) > 0;
    }

    public void setAgreementBalance(AgreementBalance agreementBalance) { this.agreementBalance = agreementBalance; }
    public void setBillAmount(double billAmount) { this.billAmount = billAmount; }
    public void setBillingDetail(OwnBillableSubscriptions billingDetail) { this.billingDetail = billingDetail; }
    public void setCambiazoType(Integer cambiazoType) { this.cambiazoType = cambiazoType; }

    /**
     * Stores the raw day before formatting because setFormattedCycleDate reads cycleDate through
     * isValidCycleDate; swapping the two lines would format the previous value.
     */
    public void setCycleDate(final Context context, String cycleDate)
    {
        this.cycleDate = cycleDate;
        this.setFormattedCycleDate(context);
    }

    public void setDataPackage(boolean dataPackage) { this.dataPackage = dataPackage; }
    public void setDescription(String description) { this.description = description; }
    public void setGranelActive(boolean granelActive) { this.granelActive = granelActive; }
    public void setHasLoan(boolean hasLoan) { this.hasLoan = hasLoan; }
    public void setInternetFixedSpeedInfoPlan(final InternetFixedSpeedInfo internetFixedSpeedInfoPlan) { this.internetFixedSpeedInfoPlan = internetFixedSpeedInfoPlan; }
    public void setPastDueAmount(double pastDueAmount) { this.pastDueAmount = pastDueAmount; }
    public void setPaymentLimit(String paymentLimit) { this.paymentLimit = paymentLimit; }
    public void setPcrf(boolean isPcrf) { this.isPcrf = isPcrf; }
    public void setReconnectionAmount(double reconnectionAmount) { this.reconnectionAmount = reconnectionAmount; }
    public void setRecurringPayment(RecurringPayment recurringPayment) { this.recurringPayment = recurringPayment; }

    public void setSku(String sku)
    {
        this.sku = sku;
    }

    public void setStatus(PlanStatus status) { this.status = status; }
    public void setSuspensionDate(String suspensionDate) { this.suspensionDate = suspensionDate; }
    /**
     * Recomputes billingType on every call to keep the two fields consistent; a type in no group
     * leaves billingType as UNKNOWN.
     */
    public void setType(PlanType type) { this.type = type; setBillingType(); }
    /**
     * Stores any object under an explicit identifier in the same map as addMetrics(Metrics), so
     * getMetricWithIdentifier may return either kind.
     */
    public void addMetrics(String identifier, Object o) { this.metrics.put(identifier, o); }
}
