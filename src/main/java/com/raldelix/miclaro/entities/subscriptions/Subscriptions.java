/*
 * Models one customer service subscription: its raw and formatted phone numbers, its service
 * categories, its billing amounts and its display state. It also converts between that model and
 * server data. Instances come from Gson JSON (fromJson), from billing records
 * (parseBillablesToSubscriptions through the long constructor) or from a copy constructor that
 * adds a formatted number and a category description. The first entry of serviceCategories drives
 * setBillingType(), which derives planType, billingType and the default icons, so categories must
 * be set before it runs. Static helpers remove or select list entries by billing type, number,
 * validation type or plan type. Equality and hashing use only the formatted service number, and
 * fromJson relies on that to drop duplicates.
 */
package com.raldelix.miclaro.entities.subscriptions;

import android.content.Context;

import androidx.navigation.o_2;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.CacheConstants;
import com.raldelix.miclaro.entities.balance.planes.BillingType;
import com.raldelix.miclaro.entities.balance.planes.Plan;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.payments.multiple.ThirdPartyBillableSubscriptions;
import com.raldelix.miclaro.entities.suspendsubscription.SubscriptionToSuspendGroupCategory;
import com.raldelix.miclaro.entities.users.UserData;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.types.ValidationType;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.subscriptions.storage.SubscriptionStorage;

public class Subscriptions implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Values arrive either from the JSON key "suspension" through Gson or from
     * setSuspensionReason(String), which accepts only these exact constant names.
     */
    public enum SuspensionReasonEnum {
        NONE, UNKNOWN, PAYMENT_REQUIRED
    }

    /**
     * Unformatted number as received, while serviceNumber holds the formatted form shown to users.
     * The copy constructor fills this from the source's serviceNumber, which in freshly parsed
     * JSON is still the unformatted msisdn.
     */
    private String rawServiceNumber;
    @SerializedName("serviceCategoryDescription") private String serviceCategoryDescription;
    @SerializedName("categoryType") private String categoryType;
    /**
     * Ordered list whose first element decides planType and billingType in setBillingType(). More
     * than one element makes the subscription a multiplan, which selects the multiplan icon and
     * the MULTIPLAN description.
     */
    @SerializedName("subscriptionCategories") private ArrayList<String> serviceCategories;
    @SerializedName("subscriptionCategory") private String serviceCategory; // this field contains just the main service category if exists
    @SerializedName("activationDate") private String serviceActivationDate;
    @SerializedName("active") private boolean serviceActive;
    private boolean selected;
    /**
     * planType and billingType are derived together by setBillingType(PlanType). The single-field
     * setters further down change one without touching the other.
     */
    private PlanType planType;
    private BillingType billingType;
    @SerializedName("status") private String status;
    @SerializedName("msisdn") private String serviceNumber; // this field contains the formatted phone number
    private boolean hasPicture;
    @SerializedName("subscriptionId") private String serviceId;
    /**
     * Amounts are kept as strings, built with Double.toString in the billing paths and parsed back
     * only in getDueAmount.
     */
    private String serviceDueAmount;
    private String serviceReconnectionDueAmount;
    private String pastDueAmount;
    private String servicePartialPaymentAmount;
    private String servicePaymentLimit;
    private boolean thirdParty;
    private long currentQuoteNumber;
    private String serviceExpectedPaymentAmount;
    private String serviceTotalBalance;
    private boolean initialQuote;
    @SerializedName("billDate") private String billDate;
    private boolean paymentInTransit;
    private String loanRequestedAmount;
    private String requiredPaymentMessage;
    private String actualCarg;

    /**
     * Drawable ids chosen by setDefaultImagesResourceId(). The override methods can later replace
     * the small one, while the large one stays as chosen.
     */
    private int defaultSmallImageResourceId;
    private int defaultLargeImageResourceId;

    private String serviceNickname; // will contain the alias.

    @SerializedName("suspension") private SuspensionReasonEnum suspensionReason;
    private SubscriptionToSuspendGroupCategory suspensionGroupCategory;
    @SerializedName("validationType") private ValidationType validationType;
    @SerializedName("validationTypes") private List<ValidationType> validationTypes;
    @SerializedName("preferredPaymentDate") private String preferredPaymentDate;
    @SerializedName("commercialName") private String commercialName;
    private String dataPacketName;
    private String dataPacketTaxes;

    /**
     * Derives the plan type from the first category only. With null or empty categories it leaves
     * planType, billingType and the images untouched, so they keep their current values: null and
     * zero on a fresh instance.
     */
    public void setBillingType()
    {
        if (this.serviceCategories != null && this.serviceCategories.size() > 0) {
            setBillingType(PlanType.getPlanTypeFromDescription(this.serviceCategories.get(0)));
        }
    }

    /**
     * Builds a display-ready copy of a subscription parsed from user JSON, pairing it with its
     * formatted number and a map from category keys to descriptions.
     */
    public Subscriptions(Subscriptions incompleteSubscriptionInstance,
                         String formattedNumber,
                         HashMap<String, String> planTypes) {
        this.setServiceActivationDate(incompleteSubscriptionInstance.getServiceActivationDate());
        this.setServiceActive(incompleteSubscriptionInstance.isServiceActive());
        this.setServiceCategory(incompleteSubscriptionInstance.getServiceCategory());
        // The source's serviceNumber is still the unformatted msisdn, so it becomes the raw number
        // here, and the formatted number is stored as serviceNumber on the next line.
        this.setRawServiceNumber(incompleteSubscriptionInstance.getServiceNumber());
        this.setServiceNumber(formattedNumber);
        this.setValidationType(incompleteSubscriptionInstance.getValidationType());
        this.setValidationTypes(incompleteSubscriptionInstance.getValidationTypes());
        this.setServiceId(incompleteSubscriptionInstance.getServiceId());
        // Categories must be copied before the description and billing type are set, because
        // isMultiplan() and setBillingType() both read them.
        this.setServiceCategories(incompleteSubscriptionInstance.getServiceCategories());
        this.setServiceCategoryDescription(planTypes);
        this.setPaymentInTransit(incompleteSubscriptionInstance.isPaymentInTransit());
        // Overwrites planType, billingType and the default images from the first copied category;
        // with no categories they keep their initial null and zero values.
        this.setBillingType();
        this.setCommercialName(incompleteSubscriptionInstance.getCommercialName());
    }

    /**
     * Used by Gson and by callers that fill fields through setters. planType and billingType stay
     * null until a setBillingType variant runs.
     */
    public Subscriptions() {}


    /**
     * Use this constructor to build an instance of this class from a billable subscription. Third Party subscriptions
     * get a null service category.
     * <br/><br/>
     * Also, it  has the rawService number.
     */
    public Subscriptions(String rawServiceNumber, String serviceNumber, String serviceDueAmount,
                         String serviceReconnectionDueAmount, String pastDueAmount, String servicePaymentLimit,
                         ArrayList<String> serviceCategories,
                         String serviceId,
                         long currentQuoteNumber,
                         String serviceExpectedPaymentAmount,
                         String serviceTotalBalance,
                         boolean initialQuote,
                         boolean thirdParty,
                         boolean paymentInTransit) {
        this.rawServiceNumber = rawServiceNumber;
        this.serviceNumber = serviceNumber;
        this.serviceDueAmount = serviceDueAmount;
        this.serviceReconnectionDueAmount = serviceReconnectionDueAmount;
        this.pastDueAmount = pastDueAmount;
        this.servicePaymentLimit = servicePaymentLimit;
        this.serviceExpectedPaymentAmount = serviceExpectedPaymentAmount;
        this.serviceTotalBalance = serviceTotalBalance;
        this.serviceCategories = serviceCategories;
        this.serviceId = serviceId;
        this.initialQuote = initialQuote;
        this.thirdParty = thirdParty;
        this.currentQuoteNumber = currentQuoteNumber;
        // Third-party subscriptions get a null main category, while own ones take their first
        // category, so own subscriptions need at least one category here.
        this.serviceCategory = thirdParty ? null : serviceCategories.get(0);
        this.paymentInTransit = paymentInTransit;
        // Called only after serviceCategories is assigned, since it reads the first entry.
        setBillingType();
    }

    /**
     * Overriding the default small image that is pre-loaded in the setBillingType() method.
     */
    public void overrideDefaultSmallImageWithLandlineImage() {
        setDefaultSmallImageResourceId(getLandlineDefaultSmallImageResourceId());
    }
    /**
     * Like the landline override above, these change only the small image and keep the large one
     * chosen by setDefaultImagesResourceId().
     */
    public void overrideDefaultSmallImageWithInternetImage() {
        setDefaultSmallImageResourceId(getInternetDefaultSmallImageResourceId());
    }
    public void overrideDefaultSmallImageWithClaroTvImage() {
        setDefaultSmallImageResourceId(getClaroTvDefaultSmallImageResourceId());
    }

    /**
     * Reads the nickname through SubscriptionStorage. Any exception while opening or reading
     * storage is swallowed and an empty string is returned, which getServiceNicknameIfAvailable
     * treats as no nickname.
     */
    public static String getNickname(Context context, Subscriptions subscription) {
        try {
            SubscriptionStorage subscriptionStorage = new SubscriptionStorage(context);
            return subscriptionStorage.getSubscriptionNickname(subscription);
        } catch(Exception ignore) {}
        return "";
    }

    /**
     * Looks for an image file under a name that SubscriptionStorage derives from the formatted
     * service number. Any exception is swallowed and reported as no picture.
     */
    public static boolean hasPicture(Context context, Subscriptions subscription) {
        try {
            SubscriptionStorage subscriptionStorage = new SubscriptionStorage(context);
            String imageName = subscriptionStorage.hashSubscriptionName(subscription.getServiceNumber());
            return subscriptionStorage.hasImageFile(imageName);
        } catch (Exception ignore) {}
        return false;
    }

    /**
     * Returns true if Subscription contains more than one service category.
     */
    public boolean isMultiplan(){
        return (this.getServiceCategories() != null && this.getServiceCategories().size() > 1);
    }

    /**
     * These plan checks delegate to planType and return false while it is null, which is the case
     * until setBillingType has run with at least one category.
     */
    public boolean isMobile(){
        return this.planType != null && planType.isMobile();
    }

    public boolean isSif(){
        return this.planType != null && planType.isSif();
    }

    public boolean isIm(){
        return this.planType != null && planType.isIm();
    }

    private String getServiceActivationDate() {
        return serviceActivationDate;
    }

    private void setServiceActivationDate(String serviceActivationDate) {
        this.serviceActivationDate = serviceActivationDate;
    }

    /**
     * Creates a new Gson instance per call; the output can be read back with fromJson(String).
     */
    public String toJson() {
        return new GsonBuilder().create().toJson(this);
    }

    /**
     * Creates a subscription instance from a JSON String.
     *
     * @param theJson The JSON String
     * @return The Subscription instance
     */
    public static Subscriptions fromJson(String theJson) {
        // Returns the object exactly as parsed. No number formatting, nickname or picture lookup
        // happens here, and planType and billingType hold whatever the JSON carried.
        return new GsonBuilder().create().fromJson(theJson, Subscriptions.class);
    }

    /**
     * Creates the subscriptions of the user data contained in a JSON String.
     *
     * @param theJson The JSON String
     * @return The Subscription instances
     */
    public static ArrayList<Subscriptions> fromJson(Context context, String theJson) {
        // Parses the whole text as UserData and keeps only its subscription list.
        ArrayList<Subscriptions> reconstructedList = o_2.fromJson(UserData.class, theJson).getSubscriptions();
        // Category keys mapped to display descriptions, which the copy constructor uses to fill
        // serviceCategoryDescription.
        HashMap<String, String> typesMapping = PlanType.getPlanTypes(context);
        StringFormatter formatter = new StringFormatter(context);
        // One formatter is reused for every item; each iteration sets its input before calling
        // format().
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        // Collapses entries that share a formatted service number, because equals and hashCode use
        // only that number. HashSet.add keeps the first one added, and the returned list does not
        // follow the input order.
        HashSet<Subscriptions> normalizedSet = new HashSet<>();

        for(Subscriptions item: reconstructedList) {
            // Items whose main category is the literal "NONE" are skipped, which requires
            // serviceCategory to be present on every parsed item.
            if (item.getServiceCategory().equals("NONE")) {
                continue;
            }
            // Billing type is derived on the parsed item itself so the UNKNOWN check below can
            // drop it. The copy constructor derives it again for the new instance.
            item.setBillingType();
            if (BillingType.UNKNOWN.equals(item.getBillingType())) {
                continue;
            }
            formatter.setUnFormattedString(item.getServiceNumber());
            Subscriptions subscriptions = new Subscriptions(item, formatter.format(), typesMapping);
            // Picture and nickname lookups need the formatted number, so they run on the new
            // instance rather than on the parsed item.
            subscriptions.setHasPicture(hasPicture(context, subscriptions));
            subscriptions.setServiceNickname(getNickname(context, subscriptions));
            subscriptions.setCommercialName(item.getCommercialName());
            normalizedSet.add(subscriptions);
        }

        return new ArrayList<>(normalizedSet);
    }

    /**
     * Removes from the subscriptions list those matching any of the given billing types, service numbers or
     * validation types.
     */
    public static void filter(ArrayList<? extends Subscriptions> subscriptions,
                              ArrayList<BillingType> billingTypes,
                              ArrayList<Subscriptions> serviceNumbers,
                              ArrayList<ValidationType> validationTypes) {
        // Delegates with no plan-type criterion, so only the first three checks can remove an
        // entry.
        filter(subscriptions, billingTypes, serviceNumbers, validationTypes, null);
    }

    /**
     * Removes from the subscriptions list those matching any of the given billing types, service numbers,
     * validation types or plan types.
     */
    public static void filter(ArrayList<? extends Subscriptions> subscriptions,
                              ArrayList<BillingType> billingTypes,
                              ArrayList<Subscriptions> serviceNumbers,
                              ArrayList<ValidationType> validationTypes,
                              List<PlanType> planTypes) {

        // An explicit Iterator lets entries be removed during the walk without a
        // ConcurrentModificationException. The checks run in a fixed order: billing type, service
        // number, validation types, then plan types.
        for (Iterator<? extends Subscriptions> it = subscriptions.iterator(); it.hasNext(); ) {
            Subscriptions subscription = it.next();
            // Set once an entry is removed, so no later check calls it.remove() again; Iterator
            // would reject a second remove for the same element with IllegalStateException.
            boolean removed = false;

            // For example, a billingTypes list containing BillingType.UNKNOWN removes every entry
            // whose billing type is UNKNOWN before the other checks run.
            if (billingTypes != null && billingTypes.size() > 0) for (BillingType billingType : billingTypes) {
                if (subscription.getBillingType() == billingType) {
                    it.remove();
                    removed = true;
                    break;
                }
            }

            // serviceNumbers holds subscriptions, not strings, and an entry matches when their
            // formatted service numbers are equal.
            if (!removed && subscription.getServiceNumber() != null && serviceNumbers != null && serviceNumbers.size() > 0) {
                for (Subscriptions subscriptions2 : serviceNumbers) {
                    if (subscription.getServiceNumber().equals(subscriptions2.getServiceNumber())) {
                        it.remove();
                        removed = true;
                        break;
                    }
                }
            }

            // Removes the entry if its own validationTypes list contains any of the given types.
            // An empty validationTypes argument removes nothing.
            if (!removed && subscription.getValidationTypes() != null && validationTypes != null) {
                for (ValidationType validation2 : validationTypes) {
                    if (subscription.getValidationTypes().contains(validation2)) {
                        it.remove();
                        removed = true;
                        break;
                    }
                }
            }

            if (!removed && subscription.getServiceCategories() != null && planTypes != null) {
                for(String category: subscription.getServiceCategories()){
                    // Each category is turned into a PlanType by exact constant name, so
                    // categories must be PlanType constant names. An unknown name makes valueOf
                    // throw IllegalArgumentException.
                    PlanType planTypeAux = PlanType.valueOf(category);
                    for(PlanType planType: planTypes){
                        if(planType.equals(planTypeAux)) {
                            it.remove();
                            removed = true;
                            break;
                        }
                    }
                    // Also breaks out of the category loop, so one removal ends all work for this
                    // entry.
                    if (removed) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Explores the subscription and matches its planTypes versus those passed as parameters.
     * <br/>
     * If the subscription has any of them, returns the first match found.
     *
     */
    public static PlanType validateIfSubscriptionCategoriesContainsPlanType(Subscriptions subscription,
                                                                            PlanType... planTypes) {
        // The result follows the order of the planTypes arguments, not the order of the
        // categories: with categories [B, A] and arguments (A, B), A is returned. Each constant's
        // toString() is compared with the category strings. null is returned when nothing matches,
        // or when the subscription or its categories are null.
        if(subscription != null && subscription.getServiceCategories() != null){
            for (PlanType type : planTypes) {
                if (subscription.getServiceCategories().contains(type.toString()))
                    return type;
            }
        }
        return null;
    }

    /**
     * Will filter de subscriptions from the subscription Array according to the PlanType, according to the given one
     *
     * @param subscriptions The subscriptions Array
     * @param planTypes     The Category of plantTypes to be filtered for.
     *
     * @return The subscriptions of filtered.
     */
    public static ArrayList<Subscriptions> filterSubscriptionsForPlanType(ArrayList<Subscriptions> subscriptions,
                                                                          PlanType... planTypes) {
        // Builds a new list and leaves the input untouched. Input order is kept, and the break
        // adds each subscription at most once even when several plan types match. Entries with
        // null or empty categories are never included.
        ArrayList<Subscriptions> filteredSubscriptions = new ArrayList<>();

        for (Subscriptions subscription : subscriptions) {
            if(subscription.getServiceCategories() == null || subscription.getServiceCategories().isEmpty())
                continue;

            for (PlanType planType : planTypes) {
                if (subscription.getServiceCategories().contains(planType.toString())) {
                    filteredSubscriptions.add(subscription);
                    break;
                }
            }
        }

        return filteredSubscriptions;
    }

    /**
     * This method is used to obtain the due amount to pay. It will check if there is a partial payment quote
     * and depending on that will return the partial payment amount o the whole quote amount.
     * <br/>
     */
    public double getDueAmount() {
        double dueAmount = 0d;
        double servicePartialPaymentAmount = AppUtils.parseDouble(this.getServicePartialPaymentAmount());
        double serviceDueAmount = AppUtils.parseDouble(this.getServiceDueAmount());
        // A positive partial payment takes precedence. Partial "10" with due "25.5" gives 10.0,
        // while partial "0" gives 25.5. What an unset or unparsable string yields depends on
        // AppUtils.parseDouble.
        dueAmount = servicePartialPaymentAmount > 0 ? servicePartialPaymentAmount : serviceDueAmount;
        return dueAmount;
    }

    /**
     *
     * @return The own and third party billable subscriptions converted to subscriptions.
     */
    public static ArrayList<Subscriptions> parseBillablesToSubscriptions(Context context, BillableSubscriptionsHolder result) {
       // Own billable subscriptions are added first and third-party ones after them, each mapped
       // through the long constructor with one shared phone formatter.
       ArrayList<Subscriptions> subscriptions = new ArrayList<>();
      StringFormatter formatter = new StringFormatter(context);
      formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
      String serviceNumber;

         //Getting that billable subscriptions types of the user.
         if(result.getOwnBillableSubscriptions() != null){
             for(OwnBillableSubscriptions bill : result.getOwnBillableSubscriptions()){
                 // Reconnection and past-due amounts become null unless positive: 0.0 gives null,
                 // while 12.5 gives "12.5".
                 String reconnectionAmount = bill.getReconnectionAmount() > 0 ? Double.toString(bill.getReconnectionAmount()) : null;
                 String pastDueAmount = bill.getPastDueAmount() > 0 ? Double.toString(bill.getPastDueAmount()) : null;
                 // Only the first msisdn of an own billable entry is used as the subscription's
                 // number.
                 serviceNumber = bill.getMsisdns().get(0);
                 formatter.setUnFormattedString(serviceNumber);
                 // The balance fills both the due amount and the total balance, and the preferred
                 // payment date becomes the payment limit. The id stays null and thirdParty is
                 // false, so the main category becomes the first category.
                 Subscriptions subscription = new Subscriptions(serviceNumber, formatter.format(), Double.toString(bill.getBalance()),
                         reconnectionAmount, pastDueAmount, bill.getPreferredPaymentDate(), // payment limit
                         bill.getServiceCategories(), null, bill.getCurrentQuoteNumber(),
                         Double.toString(bill.getExpectedPaymentAmount()), Double.toString(bill.getBalance()), bill.isInitialQuote(),
                         false,
                         bill.isPaymentInTransit());
                 // Picture and nickname are looked up only for own subscriptions; third-party ones
                 // keep false and null.
                 subscription.setHasPicture(hasPicture(context, subscription));
                 subscription.setServiceNickname(getNickname(context, subscription));

                 subscriptions.add(subscription);
             }
         }

     if(result.getThirdPartyBillableSubscriptions() != null){
         for(ThirdPartyBillableSubscriptions thirdPartyBill : result.getThirdPartyBillableSubscriptions()){

             String reconnectionAmount = thirdPartyBill.getReconnectionAmount() > 0 ? Double.toString(thirdPartyBill.getReconnectionAmount()) : null;
             String pastDueAmount = thirdPartyBill.getPastDueAmount() > 0 ? Double.toString(thirdPartyBill.getPastDueAmount()) : null;
             serviceNumber = thirdPartyBill.getMsisdn();
             formatter.setUnFormattedString(serviceNumber);
             // Third-party entries carry their id and pass thirdParty as true, which makes their
             // main category null.
             Subscriptions subscription = new Subscriptions(serviceNumber, formatter.format(), Double.toString(thirdPartyBill.getBalance()),
                     reconnectionAmount, pastDueAmount, thirdPartyBill.getPreferredPaymentDate(), // payment limit
                     thirdPartyBill.getServiceCategories(), thirdPartyBill.getId(), thirdPartyBill.getCurrentQuoteNumber(),
                     Double.toString(thirdPartyBill.getExpectedPaymentAmount()), Double.toString(thirdPartyBill.getBalance()),
                     thirdPartyBill.isInitialQuote(), true, thirdPartyBill.isPaymentInTransit());

             subscriptions.add(subscription);
         }
     }

     return subscriptions;
    }

    /**
     * Wraps the varargs in a new mutable ArrayList; with no arguments the list is empty.
     */
    public static ArrayList<Subscriptions> getSubscriptionsList(Subscriptions ... subscription){
        ArrayList<Subscriptions> list = new ArrayList<>();
        Collections.addAll(list, subscription);
        return list;
    }

    /**
     * The due amount is always overwritten. Reconnection and past-due amounts are written only
     * when positive, and the payment limit only when non-null, so earlier values survive
     * otherwise. Quote number, balance, expected payment and in-transit data are copied only when
     * the plan carries a billing detail.
     */
    public static void setSubscriptionFromPlan(Subscriptions subscription, Plan plan){
       subscription.setServiceDueAmount(Double.toString(plan.getBillAmount()));

       if(plan.getReconnectionAmount() > 0){
           subscription.setServiceReconnectionDueAmount(Double.toString(plan.getReconnectionAmount()));
       }

        if(plan.getPastDueAmount() > 0){
            subscription.setPastDueAmount(Double.toString(plan.getPastDueAmount()));
        }

       if(plan.getPaymentLimit() != null){
           subscription.setServicePaymentLimit(plan.getPaymentLimit());
       }

        if(plan.getBillingDetail() != null){
            OwnBillableSubscriptions billing = plan.getBillingDetail();
            subscription.setInitialQuote(billing.isInitialQuote());
            subscription.setCurrentQuoteNumber(billing.getCurrentQuoteNumber());
            subscription.setServiceTotalBalance(String.valueOf(billing.getBalance()));
            subscription.setServiceExpectedPaymentAmount(String.valueOf(billing.getExpectedPaymentAmount()));
            subscription.setPaymentInTransit(billing.isPaymentInTransit());
        }
    }

    public BillingType getBillingType() {
        return billingType;
    }

    /**
     * These three delegate to billingType without a null check, so billingType must already be set
     * by setBillingType or its setter.
     */
    public boolean isPostpaid() {
        return billingType.isPostpaid();
    }

    public boolean isPrepaid() {
        return billingType.isPrepaid();
    }

    public boolean isControl() {
        return billingType.isControl();
    }

    /**
     * Keeps planType, billingType and the default images consistent with one another. The
     * category-taking constructors and fromJson reach it through setBillingType().
     */
    public void setBillingType(PlanType planType) {
        this.planType = planType;
        this.billingType = Plan.getBillingTypeFromPlanType(this.planType);
        // Images depend on planType and the category count, so they are refreshed each time
        // planType changes here.
        setDefaultImagesResourceId();
    }

    /**
     * Changes only billingType; planType and the images keep their values, so planType and
     * billingType no longer have to match.
     */
    public void setBillingType(BillingType billingType) {
        this.billingType = billingType;
    }


    public SuspensionReasonEnum getSuspensionReason() {
        return suspensionReason;
    }

    public void setSuspensionReason(String suspensionReason) {
        SuspensionReasonEnum result;
        try {
            // Converts by exact, case-sensitive constant name. An unknown name is printed and
            // rethrown wrapped in a RuntimeException, and a null name makes Enum.valueOf throw
            // NullPointerException. Either way the field keeps its old value.
            result = SuspensionReasonEnum.valueOf(suspensionReason);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        this.suspensionReason = result;
    }

    public void setSuspensionReason(SuspensionReasonEnum suspensionReason) {
        this.suspensionReason = suspensionReason;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getRawServiceNumber() {
        return rawServiceNumber;
    }

    public String getServiceDueAmount() {
        return serviceDueAmount;
    }

    public String getServicePartialPaymentAmount(){
        return servicePartialPaymentAmount;
    }

    public String getServiceReconnectionDueAmount() {
        return serviceReconnectionDueAmount;
    }

    public String getPreferredPaymentDate(){
        return preferredPaymentDate;
    }

    public String getServicePaymentLimit() {
        return servicePaymentLimit;
    }

    public void setServicePartialPaymentAmount(String servicePartialPaymentAmount){
        this.servicePartialPaymentAmount = servicePartialPaymentAmount;
    }
    public void setServiceDueAmount(String serviceDueAmount) {
        this.serviceDueAmount = serviceDueAmount;
    }

    public void setServiceReconnectionDueAmount(String serviceReconnectionDueAmount) {
        this.serviceReconnectionDueAmount = serviceReconnectionDueAmount;
    }

    public String getPastDueAmount() {
        return pastDueAmount;
    }

    public void setPastDueAmount(String amount) {
        this.pastDueAmount = amount;
    }

    public void setPreferredPaymentDate(String preferredPaymentDate) {
        this.preferredPaymentDate = preferredPaymentDate;
    }

    public void setServicePaymentLimit(String servicePaymentLimit) {
        this.servicePaymentLimit = servicePaymentLimit;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setRawServiceNumber(String rawServiceNumber) {
        this.rawServiceNumber = rawServiceNumber;
    }

    public ArrayList<String> getServiceCategories() {
        return serviceCategories;
    }

    public void setServiceCategories(ArrayList<String> serviceCategories) {
        this.serviceCategories = serviceCategories;
    }

    public String getServiceCategoryDescription() {
        return serviceCategoryDescription;
    }

    /**
     *  Takes the description from the map, using the MULTIPLAN entry for multiplans and the service category
     *  entry otherwise.
     */
    public void setServiceCategoryDescription(HashMap<String, String> descriptionsFromResources) {
        if(isMultiplan()){
            this.setServiceCategoryDescription(descriptionsFromResources.get(PlanType.MULTIPLAN.toString()));
        }else{
            // For a non-multiplan the key is serviceCategory, which is null for third-party
            // subscriptions. A key missing from the map leaves the description null.
            this.setServiceCategoryDescription(descriptionsFromResources.get(getServiceCategory()));
        }
    }

    public void setServiceCategoryDescription(String serviceCategoryDescription) {
        this.serviceCategoryDescription = serviceCategoryDescription;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PlanType getPlanType() {
        return planType;
    }

    /**
     * Sets only planType; billingType and the default images are not re-derived.
     */
    public void setPlanType(PlanType planType) {
        this.planType = planType;
    }

    public boolean isServiceActive() {
        return serviceActive;
    }

    public void setServiceActive(boolean serviceActive) {
        this.serviceActive = serviceActive;
    }

    public void setServiceId(String id) {
        this.serviceId = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public boolean hasPicture() {
        return hasPicture;
    }

    public void setHasPicture(boolean hasPicture) {
        this.hasPicture = hasPicture;
    }

    public int getDefaultLargeImageResourceId() {
        return defaultLargeImageResourceId;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public long getCurrentQuoteNumber() {
        return currentQuoteNumber;
    }

    public void setCurrentQuoteNumber(long currentQuoteNumber) {
        this.currentQuoteNumber = currentQuoteNumber;
    }

    public String getServiceExpectedPaymentAmount() {
        return serviceExpectedPaymentAmount;
    }

    public void setServiceExpectedPaymentAmount(String serviceExpectedPaymentAmount) {
        this.serviceExpectedPaymentAmount = serviceExpectedPaymentAmount;
    }

    public String getServiceTotalBalance() {
        return serviceTotalBalance;
    }

    public void setServiceTotalBalance(String serviceTotalBalance) {
        this.serviceTotalBalance = serviceTotalBalance;
    }

    public boolean isClaroTvPlus(){
        return planType != null && planType.isClaroTvPlus();
    }

    public boolean isInitialQuote() {
        return initialQuote;
    }

    public ValidationType getValidationType() {
        return validationType;
    }

    public void setValidationType(ValidationType validationType) {
        this.validationType = validationType;
    }

    public List<ValidationType> getValidationTypes() {
        return validationTypes;
    }

    /**
     * Private, so only Gson and the copy constructor fill this list.
     */
    private void setValidationTypes(List<ValidationType> validationTypes) {
        this.validationTypes = validationTypes;
    }

    public void setInitialQuote(boolean initialQuote) {
        this.initialQuote = initialQuote;
    }

    /**
     * The order of checks sets precedence. SIF comes first, then any subscription with more than
     * one category gets the multiplan icon, then internet (IM or ADSL), then the TV checks, then
     * landline, with mobile as the fallback, which also covers a null planType. For example, a
     * two-category subscription whose plan type is mobile gets the multiplan icons.
     */
    public void setDefaultImagesResourceId() {
        if (isSif()) {
            setDefaultSmallImageResourceId(R.drawable.sif_service_default_icon_48dp);
            this.defaultLargeImageResourceId = R.drawable.sif_service_default_icon_48dp;
        } else if (serviceCategories != null && serviceCategories.size() > 1) {
            setDefaultSmallImageResourceId(R.drawable.multiplan_service_default_icon_48dp);
            this.defaultLargeImageResourceId = R.drawable.multiplan_service_default_icon_48dp;
        } else {
            if (isIm() || isAdsl()) {
                setDefaultSmallImageResourceId(getInternetDefaultSmallImageResourceId());
                this.defaultLargeImageResourceId = R.drawable.internet_service_default_icon_48dp;
            } else if (isClaroTv() || isClaroTvPlus()) {
                setDefaultSmallImageResourceId(getClaroTvDefaultSmallImageResourceId());
                this.defaultLargeImageResourceId = R.drawable.claro_tv_service_default_icon_48dp;
            } else if (isLandLine()) {
                setDefaultSmallImageResourceId(getLandlineDefaultSmallImageResourceId());
                this.defaultLargeImageResourceId = R.drawable.landline_service_default_icon_48dp;
            } else {
                setDefaultSmallImageResourceId(R.drawable.mobile_service_default_icon_48dp);
                this.defaultLargeImageResourceId = R.drawable.mobile_service_default_icon_48dp;
            }
        }
    }

    private int getInternetDefaultSmallImageResourceId() {
        return R.drawable.internet_service_default_icon_48dp;
    }


    private int getClaroTvDefaultSmallImageResourceId() {
        return R.drawable.claro_tv_service_default_icon_48dp;
    }


    private int getLandlineDefaultSmallImageResourceId() {
        return R.drawable.landline_service_default_icon_48dp;
    }

    public String getRequiredPaymentMessage() {
        return requiredPaymentMessage;
    }

    /**
     * Unlike setSubscriptionFromPlan, this writes every amount, so zero reconnection and past-due
     * amounts become "0.0" rather than staying unset. It replaces serviceCategories but leaves
     * planType, billingType and the images as they are; only setBillingType updates those.
     */
    public void setFromBillable(OwnBillableSubscriptions ownBillable){
        setServiceDueAmount(Double.toString(ownBillable.getBalance()));
        setServiceTotalBalance(Double.toString(ownBillable.getBalance()));
        setBillDate(ownBillable.getBillDate());
        setCurrentQuoteNumber(ownBillable.getCurrentQuoteNumber());
        setServiceExpectedPaymentAmount(Double.toString(ownBillable.getExpectedPaymentAmount()));
        setInitialQuote(ownBillable.isInitialQuote());
        setPastDueAmount(Double.toString(ownBillable.getPastDueAmount()));
        setServicePaymentLimit(ownBillable.getPreferredPaymentDate());
        setServiceReconnectionDueAmount(Double.toString(ownBillable.getReconnectionAmount()));
        setServiceCategories(ownBillable.getServiceCategories());
    }
    public void setRequiredPaymentMessage(String requiredPaymentMessage) {
        this.requiredPaymentMessage = requiredPaymentMessage;
    }

    public SubscriptionToSuspendGroupCategory getSuspensionGroupCategory() {
        return suspensionGroupCategory;
    }

    public void setSuspensionGroupCategory(SubscriptionToSuspendGroupCategory suspensionGroupCategory) {
        this.suspensionGroupCategory = suspensionGroupCategory;
    }

    public boolean isAdsl() {
        return planType != null && planType.isAdsl();
    }

    public boolean isClaroTv() {
        return planType != null && planType.isClaroTv();
    }

    public boolean isLandLine() {
        return planType != null && planType.isLandLine();
    }

    public int getDefaultSmallImageResourceId() {
        return defaultSmallImageResourceId;
    }

    private void setDefaultSmallImageResourceId(int defaultSmallImageResourceId) {
        this.defaultSmallImageResourceId = defaultSmallImageResourceId;
    }

    public String getLoanRequestedAmount(){
        return loanRequestedAmount;
    }
    public void setLoanRequestedAmount(String loanRequestedAmount) {
        this.loanRequestedAmount = loanRequestedAmount;
    }

    public boolean isPaymentInTransit() {
        return paymentInTransit;
    }

    public void setPaymentInTransit(boolean paymentInTransit) {
        this.paymentInTransit = paymentInTransit;
    }

    public boolean isSifAndCanByOffers() {
        return planType != null && planType.isSifAndCanByOffers();
    }

    @Override
    public int hashCode() {
        // Hashing and equality use only the formatted service number, so two instances with the
        // same number but different ids or amounts count as equal in sets and maps. Both methods
        // call getServiceNumber() without a null check, so the number must be set.
        return getServiceNumber().hashCode();
    }

    /*
    Returns the nickname if there is one, otherwise will return the miClaroService number.
     */
    public String getServiceNicknameIfAvailable() {
        // An empty nickname, which getNickname returns on failure, also falls back to the
        // formatted number.
        return (this.serviceNickname != null && !this.serviceNickname.isEmpty()) ? this.serviceNickname : serviceNumber;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof Subscriptions) && getServiceNumber().equals(((Subscriptions) o).getServiceNumber());
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    /**
     * @return cache key of the outage cases available to open, for this service number and plan type
     */
    public String getCacheKeyForOutageCases(){
        // Joins the key's text, the formatted service number and planType's text. String
        // concatenation turns a null planType into "null", so keys differ by plan type as well as
        // by number.
        return CacheConstants.CacheKeys.KEY_FAULT_AVAILABLE_CASES_TO_OPEN.toString().concat(getServiceNumber()) + getPlanType();
    }

    public String getServiceNickname() {
        return serviceNickname;
    }

    public void setServiceNickname(String serviceNickname) {
        this.serviceNickname = serviceNickname;
    }

    /**
     * The IM variant checks also return false while planType is null.
     */
    public boolean isImPrepaid(){
       return planType != null && planType.isImPrepaid();
    }

    public boolean isImPostpaid(){
       return planType != null && planType.isImPostpaid();
    }

    public boolean isImControl(){
        return planType != null && planType.isImControl();
    }

    public String getDataPacketName() {
        return dataPacketName;
    }

    public void setDataPacketName(String dataPacketName) {
        this.dataPacketName = dataPacketName;
    }

    public String getDataPacketTaxes() {
        return dataPacketTaxes;
    }

    public void setDataPacketTaxes(String dataPacketTaxes) {
        this.dataPacketTaxes = dataPacketTaxes;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public void setCommercialName(String commercialName) {
        this.commercialName = commercialName;
    }

    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public String getCategoryType() { return categoryType; }

    public void setCategoryType(String categoryType) { this.categoryType = categoryType; }

}
