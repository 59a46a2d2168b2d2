package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.transaction.PaymentMethod;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Mutable holder filled through setters after construction. Every field stays null until its
 * setter is called, so readers must handle null for any value not yet set. Setters keep the given
 * references as they are.
 */
public final class PaymentMethodAdapterItem {

    /**
     * Holds the payment method described by this adapter item.
     */
    private PaymentMethod paymentMethod;

    /**
     * Holds the URL of the image to be used for this adapter item.
     */
    private String imageUrl;

    /**
     * Holds the title of this item.
     */
    private String title;

    /**
     * Holds the adapter view type of this item.
     */
    private AdapterItemType type;

    /**
     * Returns the URL of the image used for this item.
     *
     * @return The URL of the image used for this adapter item.
     */
    public final String getImageUrl() {
        // Returns whatever was last set, or null if setImageUrl has not been called.
        return imageUrl;
    }

    /**
     * Returns the payment method described by this adapter item.
     *
     * @return The payment method described by this adapter item.
     */
    public final PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns the title of this item.
     *
     * @return The title of this item.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Returns the adapter view type of this item.
     *
     * @return The adapter view type of this item.
     */
    public final AdapterItemType getType() {
        return type;
    }

    /**
     * Sets the URL of the image to be used for this adapter item.
     *
     * @param imageUrl The URL of the image to be used for this adapter item.
     */
    public final void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Sets the payment method described by this adapter item.
     *
     * @param paymentMethod The payment method described by this adapter item.
     */
    public final void setPaymentMethod(final PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Sets the title of this item.
     *
     * @param title The title of this item.
     */
    public final void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Sets the adapter view type of this item.
     *
     * @param type The adapter view type of this item.
     */
    public final void setType(final AdapterItemType type) {
        // The type is not checked against the other fields, so callers must choose one that
        // matches the row they build.
        this.type = type;
    }
}
