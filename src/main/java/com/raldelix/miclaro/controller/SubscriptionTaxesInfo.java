/*
 * A Serializable value object that pairs a subscription with an int position and a map from
 * CmsMessageInformation keys to tax message strings; all three are fixed at construction.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.Serializable;
import java.util.Map;

public final class SubscriptionTaxesInfo implements Serializable {
    private static final long serialVersionUID = 1;
    private final int position;
    private final Subscriptions subscriptions;
    /**
     * The constructor stores the raw Map it is given, so the caller's map is shared. Its entries
     * must match the declared key and value types, and for serialization to succeed the map and
     * Subscriptions must themselves be serializable.
     */
    private final Map<CmsMessageInformation, String> taxesMessageMap;

    public SubscriptionTaxesInfo(Subscriptions subscriptions, int position, Map taxesMessageMap) {
        this.position = position;
        this.subscriptions = subscriptions;
        this.taxesMessageMap = taxesMessageMap;
    }

    public final int getPosition() {
        return this.position;
    }

    public final Subscriptions getSubscriptions() {
        return this.subscriptions;
    }

    public final Map<CmsMessageInformation, String> getTaxesMessageMap() {
        return this.taxesMessageMap;
    }
}
