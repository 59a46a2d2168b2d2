/*
 * Selects which subscription list is requested, all subscriptions or only registered ones, and so
 * which cache key stores the response.
 */
package com.raldelix.miclaro.controller.recurringpayment;

public enum RecurringPaymentRequestType {
    GET_ALL_SUBSCRIPTIONS,
    GET_REGISTERED_SUBSCRIPTIONS
}
