/*
 * Adds a single address field to an OutageSubscription, read and written through a plain getter
 * and setter.
 */
package com.raldelix.miclaro.entities.subscriptions;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageSubscription;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageSubscriptionAddress;

public class OutageSubscriptionWrapper extends OutageSubscription {
    private OutageSubscriptionAddress address;

    public OutageSubscriptionAddress getAddress() {
        return address;
    }

    public void setAddress(OutageSubscriptionAddress address) {
        this.address = address;
    }
}
