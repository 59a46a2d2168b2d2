/*
 * A Subscriptions that also carries its orders, read from the JSON key orders. getOrders returns
 * the stored list, which stays null when the key is absent.
 */
package com.raldelix.miclaro.entities.provisioningorders;

import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Solicitudes de suscripción de un lineaje
 */
public class SubscribedProvisioningOrder extends Subscriptions {

    /*
     * Listado de Solicitudes
     */
    @SerializedName("orders")
    private List<ProvisioningOrder> orders;

    public List<ProvisioningOrder> getOrders() {
        return orders;
    }
}
