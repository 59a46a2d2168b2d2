/*
 * A Subscriptions that also carries one ProvisioningOrder. getOrder returns null until setOrder
 * has been called.
 */
package com.raldelix.miclaro.entities.provisioningorders;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

import java.io.Serializable;

public class ProvisioningOrderSubscriptionWrapper extends Subscriptions implements Serializable {

    private ProvisioningOrder order;


    public ProvisioningOrder getOrder() {
        return order;
    }

    public void setOrder(ProvisioningOrder order){
        this.order = order;
    }
}
