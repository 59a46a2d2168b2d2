package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageCase;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Represents an adapter item that describes an outage case or a header.
 */
public final class OutageCaseAdapterItem {

    /**
     * Holds the description of the header of this item.
     */
    private String mDescription;

    /**
     * Holds the type of item that this adapter item represents.
     */
    private final AdapterItemType mItemViewType;

    /**
     * Holds the outage case described by this adapter item.
     */
    private OutageCase mOutageCase;

    /**
     * Used as a flag to identify whether an outage case is the last for an outage status.
     */
    private boolean lastOutageCaseForStatus;

    /**
     * Case rows leave the header description null.
     */
    public OutageCaseAdapterItem(final AdapterItemType itemViewType, final OutageCase outageCase) {

        mItemViewType = itemViewType;
        mOutageCase = outageCase;
    }

    /**
     * Header rows leave the outage case null, and isLastOutageCaseForStatus stays false for them
     * unless they are marked.
     */
    public OutageCaseAdapterItem(final AdapterItemType itemViewType, final String description) {

        mItemViewType = itemViewType;
        mDescription = description;
    }

    /**
     * Returns the description of the header of this item.
     *
     * @return The description of the header of this item.
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Returns the type of item that this adapter item represents.
     *
     * @return The type of item that this adapter item represents.
     */
    public final AdapterItemType getItemViewType() {
        // Set once in either constructor and never changed.
        return mItemViewType;
    }

    /**
     * Returns the outage case described by this adapter item.
     *
     * @return The outage case described by this adapter item.
     */
    public final OutageCase getOutageCase() {
        return mOutageCase;
    }

    /**
     * Returns whether an outage case is the last for an outage status.
     *
     * @return Whether an outage case is the last for an outage status.
     */
    public final boolean isLastOutageCaseForStatus() {
        // False until markLastOutageCaseForStatus is called.
        return lastOutageCaseForStatus;
    }

    /**
     * Marks an outage case as the last for an outage case status.
     */
    public final void markLastOutageCaseForStatus() {
        // One-way flag: no call clears it, so an item stays marked once marked.
        this.lastOutageCaseForStatus = true;
    }
}
