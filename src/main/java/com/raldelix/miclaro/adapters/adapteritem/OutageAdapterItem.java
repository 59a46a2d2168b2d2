package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageConfigurations;
import com.raldelix.miclaro.entities.subscriptions.outagereports.OutageGroupedConfigurations;
import com.raldelix.miclaro.types.AdapterItemType;

import java.util.Collections;
import java.util.List;

/**
 * Represents an outage alert adapter item in the list of the outage alerts.
 */
public final class OutageAdapterItem {

    /**
     * Holds the description of this item.
     */
    private String mDescription;

    /**
     * Holds the order of this outage alert element in the list of outage alerts.
     */
    private int mElementOrder;

    /**
     * Holds whether this outage alert is a subgroup.
     */
    private boolean mIsSubGroup;

    /**
     * Holds the type of this outage alert.
     */
    private final AdapterItemType mItemViewType;

    /**
     * Holds the outage alert described by this item,
     * in case that this item does not describe a subgroup.
     */
    private OutageConfigurations mOutageConfigurations;

    /**
     * Holds all the subgroup information of this outage alert.
     */
    private List<OutageGroupedConfigurations> mOutageGroupedConfigurations;

    /**
     * Holds a more detailed description of this item.
     */
    private String mSubDescription;

    /**
     * Creates an adapter item that only shows a description.
     *
     * @param viewType The type of this item.
     * @param description The description to be shown in this item.
     */
    public OutageAdapterItem(final AdapterItemType viewType, final String description) {

        // Description-only rows leave the outage, subgroup list and sub-description null,
        // isSubGroup false, and element order 0.
        mItemViewType = viewType;
        mDescription = description;
    }

    /**
     * Creates an outage alert adapter item.
     *
     * @param itemViewType The type of this item.
     * @param outageConfigurations The outage alert this item describes.
     * @param elementOrder The order of this outage alert element in the list of outage alerts.
     */
    public OutageAdapterItem(final AdapterItemType itemViewType, final OutageConfigurations outageConfigurations, final int elementOrder) {

        // Plain alert rows leave description, sub-description and subgroup list null.
        mItemViewType = itemViewType;
        mOutageConfigurations = outageConfigurations;
        mIsSubGroup = false;
        mElementOrder = elementOrder;
    }

    /**
     * Creates a subgroup row adapter item.
     *
     * @param itemViewType The type of this item.
     * @param outageGroupedConfigurations The subgroup this item describes.
     */
    public OutageAdapterItem(final AdapterItemType itemViewType, final OutageGroupedConfigurations outageGroupedConfigurations) {

        mItemViewType = itemViewType;
        mIsSubGroup = true;
        // A null group throws NullPointerException here, when its description is read.
        mDescription = outageGroupedConfigurations.getGroupDescription();
        mSubDescription = outageGroupedConfigurations.getGroupLegend();
        // Wraps the single group in an immutable one-element list; add or remove on the returned
        // list throws UnsupportedOperationException.
        mOutageGroupedConfigurations = Collections.singletonList(outageGroupedConfigurations);
        // Unlike in the plain alert constructor, the order comes from the group itself rather than
        // from a caller argument.
        mElementOrder = outageGroupedConfigurations.getElementOrder();
    }

    /**
     * Returns the description of this item.
     *
     * @return The description of this item.
     */
    public final String getDescription() {
        return mDescription;
    }

    /**
     * Returns the order of this outage alert element in the list of outage alerts.
     *
     * @return The order of this outage alert element in the list of outage alerts.
     */
    public final int getElementOrder() {
        return mElementOrder;
    }

    /**
     * Returns the type of this outage alert.
     *
     * @return The type of this outage alert.
     */
    public final AdapterItemType getItemViewType() {
        return mItemViewType;
    }

    /**
     * Returns the outage alert described by this item,
     * in case that this item does not describe a subgroup.
     *
     * @return The outage alert described by this item,
     * in case that this item does not describe a subgroup.
     */
    public final OutageConfigurations getOutageConfigurations() {
        // Null for subgroup and description-only items.
        return mOutageConfigurations;
    }

    /**
     * Returns all the subgroup information of this outage alert.
     *
     * @return All the subgroup information of this outage alert.
     */
    public final List getOutageGroupedConfigurations() {
        // Raw List of OutageGroupedConfigurations. It is null unless the subgroup constructor was
        // used, and then holds exactly one element.
        return mOutageGroupedConfigurations;
    }

    /**
     * Returns a more detailed description of this item.
     *
     * @return A more detailed description of this item.
     */
    public final String getSubDescription() {
        return mSubDescription;
    }

    /**
     * Returns whether this outage alert is a subgroup.
     *
     * @return Whether this outage alert is a subgroup.
     */
    public final boolean isSubGroup() {
        // True only for items built with the subgroup constructor.
        return mIsSubGroup;
    }
}
