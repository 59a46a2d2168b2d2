package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.subscriptions.PlanDetailServices.SubscriptionDetail;
import com.raldelix.miclaro.types.AdapterItemType;

public final class SubscriptionDetailAdapterItem {

    /**
     * Holds the view type of this item.
     */
    private final AdapterItemType itemViewType;

    /**
     * Holds the subscription detail described by this item.
     */
    private final SubscriptionDetail subscriptionDetail;

    /**
     * Both fields are final and set only here. The detail reference is kept as given, so changes
     * made to it elsewhere show through getSubscriptionDetail.
     */
    public SubscriptionDetailAdapterItem(final AdapterItemType itemViewType, final SubscriptionDetail subscriptionDetail) {

        this.itemViewType = itemViewType;
        this.subscriptionDetail = subscriptionDetail;
    }

    /**
     * Returns the view type of this item.
     *
     * @return The view type of this item.
     */
    public final AdapterItemType getItemViewType() {
        return itemViewType;
    }

    /**
     * Returns the subscription detail described by this item.
     *
     * @return The subscription detail described by this item.
     */
    public final SubscriptionDetail getSubscriptionDetail() {
        return subscriptionDetail;
    }
}
