/*
 * Builds the list of payable subscriptions shown for payment, from a holder of own and third-party
 * subscriptions. parseToBillableSubscriptions is the only way to create one, since the constructor
 * is private. It handles own subscriptions first and third-party ones after. For each entry it
 * formats the phone number and turns the balance into a string. Past-due and reconnection amounts
 * become strings only when they are positive. The constructor copies the values in through the
 * inherited and overridden setters, then calls setBillingType.
 */
package com.raldelix.miclaro.entities.subscriptions;

import android.content.Context;

import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.payments.multiple.BillableSubscriptionsHolder;
import com.raldelix.miclaro.entities.payments.multiple.OwnBillableSubscriptions;
import com.raldelix.miclaro.entities.payments.multiple.ThirdPartyBillableSubscriptions;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.ArrayList;

public class BillableSubscription extends Subscriptions {
    /**
     * Amounts are kept as the text of Double.toString; a null past-due or reconnection amount
     * means there was nothing owed.
     */
    private String      serviceDueAmount;
    private String      servicePartialPaymentAmount;
    private String      pastDueAmount;
    private String      serviceReconnectionDueAmount;
    private String      servicePaymentLimit;
    /**
     * Starts false on every new instance and changes only through setSelected.
     */
    private boolean     selected;
    private boolean     thirdParty;

    /**
     * The partial payment amount and the selected flag are not set here, so they start as null and
     * false.
     */
    private BillableSubscription(String serviceNumber, String serviceDueAmount, String serviceReconnectionDueAmount, String pastDueAmount, String servicePaymentLimit, ArrayList<String> serviceCategories, PlanType planType, String serviceId, boolean isThirdParty)
    {
        super();

        setServiceNumber(serviceNumber);
        setServiceDueAmount(serviceDueAmount);
        setServiceReconnectionDueAmount(serviceReconnectionDueAmount);
        setPastDueAmount(pastDueAmount);
        setServicePaymentLimit(servicePaymentLimit);
        setServiceCategories(serviceCategories);
        setServiceCategoryDescription( getServiceCategory() );
        setPlanType(planType);
        setServiceId(serviceId);
        setThirdParty(isThirdParty);

        // Runs after every setter above, so it sees this instance's fully populated fields.
        setBillingType();
    }

    // Converts the own and third party subscriptions of the holder into a list of billable subscriptions
    public static ArrayList<BillableSubscription> parseToBillableSubscriptions(Context context, BillableSubscriptionsHolder billableSubscriptionsHolder, boolean loadDetails) {


        ArrayList<BillableSubscription> billableSubscriptions = new ArrayList<>();
        // One formatter is reused for every entry; each pass sets its input first and then calls
        // format.
        StringFormatter stringFormatter = new StringFormatter(context);
        stringFormatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);

        if( billableSubscriptionsHolder.getOwnBillableSubscriptions() != null )
        {
            for ( OwnBillableSubscriptions subscriptions : billableSubscriptionsHolder.getOwnBillableSubscriptions() )
            {

                String reconnectionAmount = null;
                String pastDueAmount = null;

                // A zero or negative amount leaves the value null instead of "0.0"; for example,
                // 12.5 becomes "12.5".
                if( subscriptions.getReconnectionAmount() > 0 )
                    reconnectionAmount = Double.toString(subscriptions.getReconnectionAmount());

                if( subscriptions.getPastDueAmount() > 0 )
                    pastDueAmount = Double.toString(subscriptions.getPastDueAmount());

                // Each own subscription must have at least one msisdn, and only the first one is
                // displayed.
                stringFormatter.setUnFormattedString(subscriptions.getMsisdns().get(0));

                // The balance is always turned into a string, so 0 gives "0.0". The preferred
                // payment date is stored as the payment limit. The plan type comes from the first
                // category, and there is no service id.
                BillableSubscription billableSubscription = new BillableSubscription(stringFormatter.format(), Double.toString(subscriptions.getBalance()), reconnectionAmount, pastDueAmount,
                        subscriptions.getPreferredPaymentDate(), subscriptions.getServiceCategories(), PlanType.getPlanTypeFromDescription(subscriptions.getServiceCategories().get(0)), null, false);
                // Picture and nickname lookups run only for own subscriptions, and only when
                // loadDetails is true.
                if(loadDetails)
                {
                    billableSubscription.setHasPicture(hasPicture(context, billableSubscription) );
                    billableSubscription.setServiceNickname(getNickname(context, billableSubscription));
                }
                billableSubscriptions.add(billableSubscription);
            }
        }
        if( billableSubscriptionsHolder.getThirdPartyBillableSubscriptions() != null )
        {
            for( ThirdPartyBillableSubscriptions subscriptions : billableSubscriptionsHolder.getThirdPartyBillableSubscriptions() )
            {
                String reconnectionAmount = null;
                String pastDueAmount = null;

                if( subscriptions.getReconnectionAmount() > 0 )
                    reconnectionAmount = Double.toString(subscriptions.getReconnectionAmount());

                if( subscriptions.getPastDueAmount() > 0 )
                    pastDueAmount = Double.toString( subscriptions.getPastDueAmount() );

                stringFormatter.setUnFormattedString(subscriptions.getMsisdn());

                // Third-party entries keep the service id from the source, carry no plan type and
                // are flagged as third party.
                BillableSubscription billableSubscription = new BillableSubscription(stringFormatter.format(), Double.toString(subscriptions.getBalance()), reconnectionAmount, pastDueAmount,
                        subscriptions.getPreferredPaymentDate(), subscriptions.getServiceCategories(), null, subscriptions.getId(), true);

                billableSubscriptions.add(billableSubscription);
            }
        }
        return billableSubscriptions;
    }

    @Override
    public String getPastDueAmount() {
        return pastDueAmount;
    }

    @Override
    public String getServiceDueAmount() {
        return serviceDueAmount;
    }

    @Override
    public String getServicePartialPaymentAmount() {
        return servicePartialPaymentAmount;
    }

    @Override
    public String getServicePaymentLimit() {
        return servicePaymentLimit;
    }

    @Override
    public String getServiceReconnectionDueAmount() {
        return serviceReconnectionDueAmount;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isThirdParty() {
        return thirdParty;
    }

    @Override
    public void setPastDueAmount(String pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void setServiceDueAmount(String serviceDueAmount) {
        this.serviceDueAmount = serviceDueAmount;
    }

    @Override
    public void setServicePartialPaymentAmount(String servicePartialPaymentAmount) {
        this.servicePartialPaymentAmount = servicePartialPaymentAmount;
    }

    @Override
    public void setServicePaymentLimit(String servicePaymentLimit) {
        this.servicePaymentLimit = servicePaymentLimit;
    }

    @Override
    public void setServiceReconnectionDueAmount(String serviceReconnectionDueAmount) {
        this.serviceReconnectionDueAmount = serviceReconnectionDueAmount;
    }

    /**
     * Private, so the third-party flag is fixed when the object is built.
     */
    private void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }
}
