package com.raldelix.miclaro.adapters.adapteritem;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.types.AdapterItemType;

public final class EmptyMessageAdapterItem extends BaseAdapterItem {

    /**
     * The image resource id to be used in this item.
     */
    private final int imageResourceId;

    /**
     * The message to be used in this item.
     */
    private final String message;

    public EmptyMessageAdapterItem(final String message) {
        // The view type is fixed to EMPTY_VIEW; callers cannot choose another.
        super(AdapterItemType.EMPTY_VIEW);

        // The router icon is always used for this item
        this.imageResourceId = R.drawable.router_icon;
        // The message is stored as given, null included.
        this.message = message;
    }

    /**
     * Returns the image resource id to be used in this item.
     *
     * @return The image resource id to be used in this item.
     */
    public final int getImageResourceId() {
        return imageResourceId;
    }

    /**
     * Returns the message that is shown in this item.
     *
     * @return The message that is shown in this item.
     */
    public final String getMessage() {
        return message;
    }
}
