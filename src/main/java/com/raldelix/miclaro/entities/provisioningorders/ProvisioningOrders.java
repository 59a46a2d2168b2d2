/*
 * Groups the provisioning orders read by Gson into two lists. The key pending fills a list of
 * ProvisioningOrder, and the key subscribed fills a list of SubscribedProvisioningOrder. Both
 * getters return the stored lists as they are, and each stays null when its key is absent.
 */
package com.raldelix.miclaro.entities.provisioningorders;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
 * Almacena las solicitudes de un lineaje
 */
public class ProvisioningOrders {

    /*
     * Solicitudes pendientes
     */
    @SerializedName("pending")
    private List<ProvisioningOrder> pendingProvisioningOrders;

    /*
     * Solicitudes histórica
     */
    @SerializedName("subscribed")
    private List<SubscribedProvisioningOrder> subscribedProvisioningOrders;

    public List<ProvisioningOrder> getPendingProvisioningOrders() {
        return pendingProvisioningOrders;
    }

    public List<SubscribedProvisioningOrder> getSubscribedProvisioningOrders() {
        return subscribedProvisioningOrders;
    }
}
