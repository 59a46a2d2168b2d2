package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Generic list adapter item.
 */
public final class GenericAdapterItem {

    /**
     * Holds the subscriptions info message of this item.
     */
    private String subscriptionsInfoMessage;

    /**
     * Holds the object that this adapter item should display.
     */
    private final Object itemObject;

    /**
     * Holds the view type of this adapter item.
     */
    private final AdapterItemType itemViewType;

    /**
     * The object's class must match the view type. ReclamationAdapter casts it to String for
     * non-row types and to ReclamationSubscriptionsItem for ROW_VIEW, so a mismatch throws
     * ClassCastException on bind.
     */
    public GenericAdapterItem(final AdapterItemType itemViewType, final Object itemObject) {

        this.itemViewType = itemViewType;
        this.itemObject = itemObject;
    }

    /**
     * Returns the object this adapter item gets the display information from.
     *
     * @return The object this adapter item gets the display information from.
     */
    public final Object getItemObject() {
        return itemObject;
    }

    /**
     * Returns the view type of this item.
     *
     * @return The view type of this item.
     */
    public final AdapterItemType getItemViewType() {
        return itemViewType;
    }
}
