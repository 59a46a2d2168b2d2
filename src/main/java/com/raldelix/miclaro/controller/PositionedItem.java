/*
 * Immutable pair of a collect-call adapter item and its list position; both are final and set only
 * in the constructor.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.adapters.adapteritem.CollectCallAdapterItem;

/**
 * Un {@link CollectCallAdapterItem} împreună cu poziția sa în listă.
 */
public final class PositionedItem {
    private final int mPosition;
    private final CollectCallAdapterItem mItem;

    public PositionedItem(int position, CollectCallAdapterItem item) {
        mPosition = position;
        mItem = item;
    }

    public final CollectCallAdapterItem getItem() {
        return mItem;
    }

    public final int getPosition() {
        return mPosition;
    }
}
