/*
 * Plain holder that pairs one Repair with a SubscriptionRepair. It has no JSON annotations; both
 * fields start null and change only through the setters.
 */
package com.raldelix.miclaro.entities.subscriptions.EquipmentRepair;

public class SubscriptionsRepairItem {

    private Repair repair;

    private SubscriptionRepair subscriptionRepair;

    public SubscriptionsRepairItem() {
    }

    public Repair getRepair() {
        return repair;
    }

    public SubscriptionRepair getSubscriptionRepair() {
        return subscriptionRepair;
    }

    public void setRepair(Repair repair) {
        this.repair = repair;
    }

    public void setSubscriptionRepair(SubscriptionRepair subscriptionRepair) {
        this.subscriptionRepair = subscriptionRepair;
    }

}
