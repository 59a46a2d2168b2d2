package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.adapteritem.GenericAdapterItem2;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;

/**
 * Elementul de serviciu din listă împreună cu poziția sa; {@link #getSubscriptions()} întoarce valoarea lui ca
 * {@link Subscriptions}.
 */
public final class ServiceSubscriptionItem {
    private GenericAdapterItem2 servicesAdapterItem;
    /**
     * The position is stored as given and is not checked against the list.
     */
    private int position;

    public ServiceSubscriptionItem(int position, GenericAdapterItem2 servicesAdapterItem) {
        this.servicesAdapterItem = servicesAdapterItem;
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final GenericAdapterItem2 getServicesAdapterItem() {
        return servicesAdapterItem;
    }

    /**
     * The item value is cast on every call. A value that is not Subscriptions throws
     * ClassCastException.
     */
    public final Subscriptions getSubscriptions() {
        return (Subscriptions)servicesAdapterItem.getItemValue();
    }
}
