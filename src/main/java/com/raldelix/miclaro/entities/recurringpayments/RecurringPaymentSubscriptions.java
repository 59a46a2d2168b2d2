/*
 * Wrapper for a JSON response whose recurringPayments array lists the recurring payment
 * subscriptions.
 */
package com.raldelix.miclaro.entities.recurringpayments;

import androidx.navigation.o_2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RecurringPaymentSubscriptions {

    @SerializedName("recurringPayments")
    private final List<RecurringPaymentSubscription> recurringPaymentSubscriptions = new ArrayList<>();

    public RecurringPaymentSubscriptions(){}

    public static RecurringPaymentSubscriptions fromJson(String json){
        return o_2.fromJson(RecurringPaymentSubscriptions.class, json);
    }

    public List<RecurringPaymentSubscription> getRecurringPaymentSubscriptions(){
        return this.recurringPaymentSubscriptions;
    }
}
