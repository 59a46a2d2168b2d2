package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.types.AdapterItemType;

public abstract class BaseAdapterItem {

    /**
     * Subclasses pass a fixed type here; EmptyMessageAdapterItem always passes EMPTY_VIEW.
     */
    public BaseAdapterItem(final AdapterItemType type) {

        this.type = type;
    }

    /**
     * Holds the type of this item.
     */
    protected AdapterItemType type;

    /**
     * Returns the type of this item.
     * @return The type of this item.
     */
    public final AdapterItemType getType() {
        return type;
    }
}
