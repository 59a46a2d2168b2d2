/*
 * Extends a service subscription with the account, card terminal, bank and payment day of a
 * recurring payment, and prepares instances for display. from copies a plain subscription, and
 * prepareSubscriptions fixes up a parsed list. Both build one phone-number formatter and one
 * plan-type map and pass them to prepareSubscription. That method formats the number and sets the
 * images, category text, picture flag and nickname of each item.
 */
package com.raldelix.miclaro.entities.recurringpayments;

import android.app.Activity;
import android.util.Log;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;
import com.raldelix.miclaro.utilities.AppUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class RecurringPaymentSubscription extends Subscriptions {

    @SerializedName("accountNumber")
    private String accountNumber;
    @SerializedName("terminal")
    private String creditCardTerminal;
    @SerializedName("bankId")
    private int bankId;
    @SerializedName("paymentDay")
    private            String paymentDay;

    public RecurringPaymentSubscription(){}

    /**
     * Copies the id, categories, category and plan type. It copies the raw number into
     * serviceNumber because prepareSubscription reads serviceNumber as its unformatted source. It
     * then prepares the copy just like a list item, and the given subscription is not changed.
     */
    public static RecurringPaymentSubscription from(Activity activity, Subscriptions subscription){
        StringFormatter formatter = new StringFormatter(activity);
        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        RecurringPaymentSubscription recurringPaymentSubscription = new RecurringPaymentSubscription();
        recurringPaymentSubscription.setServiceId(subscription.getServiceId());
        recurringPaymentSubscription.setServiceNumber(subscription.getRawServiceNumber());
        recurringPaymentSubscription.setServiceCategories(subscription.getServiceCategories());
        recurringPaymentSubscription.setServiceCategory(subscription.getServiceCategory());
        recurringPaymentSubscription.setPlanType(subscription.getPlanType());
        recurringPaymentSubscription.paymentDay = "0";
        HashMap<String, String> planTypes = PlanType.getPlanTypes(activity);
        prepareSubscription(activity, formatter, recurringPaymentSubscription, planTypes);
        return recurringPaymentSubscription;
    }

    private static void prepareSubscription(Activity activity, StringFormatter formatter, Subscriptions subscription, HashMap<String, String> planTypes){
        // The order matters. The unformatted number is saved as the raw number before
        // serviceNumber is overwritten with the formatted text; swapping these steps would lose
        // the raw value.
        formatter.setUnFormattedString(subscription.getServiceNumber());
        subscription.setRawServiceNumber(subscription.getServiceNumber());
        subscription.setServiceNumber(formatter.format());
        subscription.setDefaultImagesResourceId();
        subscription.setServiceCategoryDescription(planTypes);
        subscription.setHasPicture(hasPicture(activity, subscription));
        subscription.setServiceNickname(getNickname(activity, subscription));
    }

    /**
     * For subscriptions parsed from JSON, the first service category becomes the category and
     * decides the plan type before the shared preparation runs. Call it once per list: a second
     * pass would read the already formatted number as the raw one.
     */
    public static void prepareSubscriptions(Activity activity, List<RecurringPaymentSubscription> recurringPaymentSubscriptions){
        try{
            StringFormatter formatter = new StringFormatter(activity);
            formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
            HashMap<String, String> planTypes = PlanType.getPlanTypes(activity);
            for (RecurringPaymentSubscription recurringPaymentSubscription : recurringPaymentSubscriptions) {
                try{
                    // Throws on a null or empty category list. The catch then skips only this
                    // item, and the loop goes on with the others.
                    recurringPaymentSubscription.setServiceCategory(recurringPaymentSubscription.getServiceCategories().get(0));
                    // The plan type comes from the category text chosen just above, so this step
                    // must follow that one.
                    recurringPaymentSubscription.setPlanType(PlanType.getPlanTypeFromDescription(recurringPaymentSubscription.getServiceCategory()));
                    prepareSubscription(activity, formatter, recurringPaymentSubscription, planTypes);
                }
                catch (Exception e){
                    AppUtils.log(Log.ERROR, "RecurringPaymentSubscription.prepareSubscriptions()", e.getMessage());
                }
            }
        }
        catch (Exception e){
            // For a null list this catch is reached before any item is prepared, and the list is
            // left as it was.
            AppUtils.log(Log.ERROR, "RecurringPaymentSubscription.prepareSubscriptions()", e.getMessage());
        }
    }

    public String getAccountNumber(){
        return this.accountNumber;
    }

    public int getBankId(){
        return this.bankId;
    }

    public String getCreditCardTerminal(){
        return this.creditCardTerminal;
    }

    public String getPaymentDay(){
        return this.paymentDay;
    }

    public void setAccountNumber(String accountNumber){
        this.accountNumber = accountNumber;
    }

    public void setCreditCardTerminal(String creditCardTerminal){
        this.creditCardTerminal = creditCardTerminal;
    }

    public void setPaymentDay(String paymentDay){
        this.paymentDay = paymentDay;
    }
}
