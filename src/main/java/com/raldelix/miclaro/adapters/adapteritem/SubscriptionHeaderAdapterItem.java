package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.payments.pa_ext.create.PaExtAgreementAvailabilityInfo;
import com.raldelix.miclaro.entities.subscriptions.Subscriptions;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Adapter item that describes a subscription together with a header text.
 */
public final class SubscriptionHeaderAdapterItem {

    /**
     * Holds the availability information for the subscription of this item.
     */
    private PaExtAgreementAvailabilityInfo availabilityInfo;

    /**
     * Holds the text to be shown in this item.
     */
    private String headerText;

    /**
     * Holds a reference to the {@link Subscriptions} entity
     * described by this adapter item.
     */
    private Subscriptions subscription;

    /**
     * Holds the view item type that describes this item.
     */
    private AdapterItemType viewType;

    /**
     * Returns the availability information for the subscription described by this
     * adapter item.
     *
     * @return The availability information for the subscription described by this
     *         adapter item.
     */
    public final PaExtAgreementAvailabilityInfo getAvailabilityInfo() {
        // Null until setAvailabilityInfo is called.
        return availabilityInfo;
    }

    /**
     * Returns the text that is shown in this item.
     *
     * @return The text that is shown in this item.
     */
    public final String getHeaderText() {
        return headerText;
    }

    /**
     * Returns the subscription described by this adapter item.
     *
     * @return The subscription described by this adapter item.
     */
    public final Subscriptions getSubscription() {
        // Returns the reference set last. Changes made through it show up for every holder of the
        // same Subscriptions.
        return subscription;
    }

    /**
     * Returns the view type of this adapter item.
     *
     * @return The view type of this adapter item.
     */
    public final AdapterItemType getViewType() {
        // Null until setViewType is called, so adapters reading it before then get null.
        return viewType;
    }

    /**
     * If the subscription described by this item is available according to its availability information.
     *
     * @return Whether the subscription described by this item is available.
     */
    public final boolean isInfoAvailable() {
        // Precondition: setAvailabilityInfo must have been called with a non-null value, or this
        // throws NullPointerException. The answer is read from the info object on each call, not
        // cached.
        return availabilityInfo.isAvailable();
    }

    /**
     * Sets the availability information for the subscription described by this
     * adapter item.
     *
     * @param availabilityInfo The availability information for the subscription described by this
     *                         adapter item.
     */
    public final void setAvailabilityInfo(final PaExtAgreementAvailabilityInfo availabilityInfo) {
        // Replacing the info changes what isInfoAvailable returns from then on.
        this.availabilityInfo = availabilityInfo;
    }

    /**
     * Sets the text that should be shown in this item.
     *
     * @param headerText The text that should be shown in this item.
     */
    public final void setHeaderText(final String headerText) {
        this.headerText = headerText;
    }

    /**
     * Sets the {@link Subscriptions} entity described by this adapter item.
     *
     * @param subscription The subscription described by this adapter item.
     */
    public final void setSubscription(final Subscriptions subscription) {
        this.subscription = subscription;
    }

    /**
     * Sets the view type that best describes this item.
     *
     * @param viewType The view type that best describes this item.
     */
    public final void setViewType(final AdapterItemType viewType) {
        // The type is stored as given and is not checked against the subscription or header text
        // already set.
        this.viewType = viewType;
    }
}
