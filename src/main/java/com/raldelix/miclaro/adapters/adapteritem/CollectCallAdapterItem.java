package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.controller.CollectCallsActivity;
import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Row item for the collect call list. The list type is optional and is set only by the
 * three-argument constructor.
 */
public final class CollectCallAdapterItem {

    /**
     * Holds the description of this item.
     */
    private final String description;

    /**
     * Holds the type of this collect call.
     */
    private CollectCallsActivity.CollectCallListTypes collectCallTypes;

    /**
     * Holds the view type of this collect call.
     */
    private final AdapterItemType itemViewType;

    public CollectCallAdapterItem(final AdapterItemType itemViewType, final String description, final CollectCallsActivity.CollectCallListTypes collectCallTypes) {
        // Chains to the two-argument constructor so the final fields are assigned exactly once.
        this(itemViewType, description);

        this.collectCallTypes = collectCallTypes;
    }

    /**
     * Leaves collectCallTypes null, so callers of getCollectCallTypes must handle null.
     */
    public CollectCallAdapterItem(final AdapterItemType itemViewType, final String description) {
        this.itemViewType = itemViewType;
        this.description = description;
    }

    /**
     * Returns the type of this collect call.
     *
     * @return The type of this collect call.
     */
    public final CollectCallsActivity.CollectCallListTypes getCollectCallTypes() {
        return collectCallTypes;
    }

    /**
     * Returns the description of this item.
     *
     * @return The description of this item.
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Returns the view type of this collect call.
     *
     * @return The view type of this collect call.
     */
    public final AdapterItemType getItemViewType() {
        return itemViewType;
    }
}
