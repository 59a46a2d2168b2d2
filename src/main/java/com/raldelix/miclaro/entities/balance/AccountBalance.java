/*
 * Models the account balance payload: Gson fills each field from the JSON key in its
 * SerializedName, splitting the data into prepaid, postpaid, landline, data rating, fixed
 * internet, leasing, recurring payment and offer sections. The static helpers turn a JSON string
 * into an instance through o_2.fromJson and check whether it carries a non-empty subscription
 * category. A few setters let callers replace the landline, postpaid, prepaid and pcrf values
 * after parsing. Keys missing from the JSON leave objects null and booleans false.
 */
package com.raldelix.miclaro.entities.balance;

import androidx.navigation.o_2;

import com.raldelix.miclaro.entities.balance.planes.Leasings;
import com.raldelix.miclaro.entities.offers.OfferAgpConfiguration;
import com.raldelix.miclaro.entities.subscriptions.fixedinternet.InternetFixedSpeedInfo;
import com.raldelix.miclaro.entities.summarizedpackages.SumOfferBalance;
import com.raldelix.miclaro.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AccountBalance {

    @SerializedName("dataRating")
    private DataRating dataRating;

    @SerializedName("internetFixedSpeedInfoPlan")
    private InternetFixedSpeedInfo internetFixedSpeedInfoPlan;

    @SerializedName("landline")
    private Landline landline;

    @SerializedName("leasing")
    private ArrayList<Leasings.Leasing> leasings;

    @SerializedName("pcrf")
    private boolean pcrf;

    @SerializedName("postpaid")
    private Postpaid postpaid;

    @SerializedName("prepaid")
    private Prepaid prepaid;

    @SerializedName("recurringPayment")
    private RecurringPayment recurringPayment;

    @SerializedName("subscriptionCategory")
    private String subscriptionCategory;


    @SerializedName("granelActive")
    private boolean granelActive;

    @SerializedName("hasLoan")
    private boolean hasLoan;

    @SerializedName("configuredOffers")
    private List<OfferAgpConfiguration> offerAgpConfigurations;

    @SerializedName("sumOfferBalanceDetail")
    private SumOfferBalance sumOfferBalance;

    public DataRating getDataRating() {
        return dataRating;
    }

    public InternetFixedSpeedInfo getInternetFixedSpeedInfoPlan() {
        return internetFixedSpeedInfoPlan;
    }

    public Landline getLandline() {
        return landline;
    }

    public ArrayList<Leasings.Leasing> getLeasings() {
        return leasings;
    }

    public List<OfferAgpConfiguration> getOfferAgpConfigurations() {
        return offerAgpConfigurations;
    }

    public Postpaid getPostpaid() {
        return postpaid;
    }

    public Prepaid getPrepaid() {
        return prepaid;
    }

    public RecurringPayment getRecurringPayment() {
        return recurringPayment;
    }

    public String getSubscriptionCategory() {
        return subscriptionCategory;
    }

    public SumOfferBalance getSumOfferBalance() {
        return sumOfferBalance;
    }

    /**
     * Parses the string and checks its category in one step; any Exception, including a
     * NullPointerException when parsing yields null, is caught and reported as false, so malformed
     * input gives false instead of throwing.
     */
    public static boolean hasValidSubscriptionCategory(String applicationData){
        try {
            return AccountBalance.getInstanceFromJson(applicationData).hasValidSubscriptionCategory();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Passes this class and the raw string to o_2.fromJson and returns its result unchanged, with
     * no extra checks.
     */
    public static AccountBalance getInstanceFromJson(String applicationData){
        return o_2.fromJson(AccountBalance.class,applicationData);
    }

    /**
     * True only when StringUtils.isEmpty does not report the parsed subscriptionCategory as empty.
     */
    public boolean hasValidSubscriptionCategory(){
        return !StringUtils.isEmpty(getSubscriptionCategory());
    }

    public boolean isGranelActive() {
        return granelActive;
    }

    public boolean isHasLoan() {
        return hasLoan;
    }

    public boolean isPcrf() {
        return pcrf;
    }

    /**
     * Replaces the parsed landline section; later getLandline calls return the new object.
     */
    public void setLandline(Landline landline) {
        this.landline = landline;
    }

    public void setPcrf(boolean pcrf) {
        this.pcrf = pcrf;
    }

    public void setPostpaid(Postpaid postpaid) {
        this.postpaid = postpaid;
    }

    public void setPrepaid(Prepaid prepaid) {
        this.prepaid = prepaid;
    }
}
