/*
 * Loads a customer's internet subscriptions and turns each WifiSubscription into a
 * WifiSubscriptionsListItem. execute hands the customer id to a WifiSubscriptionsListLauncher. On
 * success, mapToSubscriptionModel maps the list one item at a time, keeping the same order; any
 * error is reported as NETWORK_FAILED.
 */
package com.raldelix.miclaro.domain;

import android.app.Activity;

import com.raldelix.miclaro.asynctask.MessageErrorListCallback;
import com.raldelix.miclaro.asynctask.WifiSubscriptionsListLauncher;
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes;
import com.raldelix.miclaro.domain.models.WifiSubscriptionsListItem;
import com.raldelix.miclaro.entities.balance.planes.PlanType;
import com.raldelix.miclaro.entities.gson.response.MessageError;
import com.raldelix.miclaro.entities.wifimanagement.WifiSubscription;
import com.raldelix.miclaro.formatters.StringFormatter;

import java.util.ArrayList;

public class GetUserInternetSubscriptionsListUseCase
        implements JUseCase<ArrayList<WifiSubscriptionsListItem>> {

    private final Activity activity;
    private final String customerId;

    public GetUserInternetSubscriptionsListUseCase(Activity activity, String customerId) {
        this.activity = activity;
        this.customerId = customerId;
    }

    @Override
    public void execute(UseCaseExecuteCallback<ArrayList<WifiSubscriptionsListItem>> callback) {
        new WifiSubscriptionsListLauncher(activity, customerId, new MessageErrorListCallback<WifiSubscription>() {
            @Override
            public void onFailure(MessageError error) {
                callback.onFailure(UseCaseErrorTypes.NETWORK_FAILED);
            }

            @Override
            public void onSuccess(ArrayList<WifiSubscription> list) {
                ArrayList<WifiSubscriptionsListItem> modelList = new ArrayList<>();
                // An empty list yields an empty result. The list itself must not be null, or the
                // enhanced for loop throws NullPointerException.
                for (WifiSubscription subscription : list) {
                    modelList.add(mapToSubscriptionModel(subscription));
                }
                callback.onSuccess(modelList);
            }
        });
    }

    private WifiSubscriptionsListItem mapToSubscriptionModel(WifiSubscription subscription) {
        WifiSubscriptionsListItem serviceDetails;
        // Nullable Boolean flags are read with Boolean.TRUE.equals, so a null management flag
        // becomes false. The suspended-for-payment and modem-connected values pass through as they
        // come, and the second argument is always null.
        serviceDetails = new WifiSubscriptionsListItem(subscription.getSerialNumber(), null, subscription.getSuspendedForPayment(), Boolean.TRUE.equals(subscription.isManagementAllowed()), subscription.isModemConnected());

        // A new formatter is built for every subscription, turning the raw MSISDN into a
        // phone-number display string.
        StringFormatter formatter = new StringFormatter(activity);

        formatter.setFormatType(StringFormatter.FormatType.PHONE_NUMBER);
        formatter.setUnFormattedString(subscription.getMsisdn());
        String serviceNumber = formatter.format();

        serviceDetails.setServiceId(subscription.getSubscriptionId());
        serviceDetails.setServiceNumber(serviceNumber);
        serviceDetails.setServiceActive(Boolean.TRUE.equals(subscription.isActive()));
        serviceDetails.setServiceCategories(subscription.getSubscriptionCategories());
        // The plan type descriptions depend only on the activity, so every item in one result
        // receives the same value.
        serviceDetails.setServiceCategoryDescription(PlanType.getPlanTypes(activity));

        return serviceDetails;
    }
}
