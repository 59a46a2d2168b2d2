package com.raldelix.miclaro.adapters.adapteritem;

import android.content.pm.ResolveInfo;

/**
 * Helper class that defines a custom image chooser dialog item.
 */
public final class CustomImageChooserDialogAdapterItem {

    public enum ItemType {
        APPLICATION,
        REMOVE_PHOTO,
    }

    // item type.
    public final ItemType itemType;
    // target.
    public final Object target;

    /**
     * Constructor.
     *
     * @param itemType => item type.
     * @param target   => target.
     */
    public CustomImageChooserDialogAdapterItem(final ItemType itemType,
                                               final ResolveInfo target) {

        this.itemType = itemType;
        // The field is typed Object, but this constructor only takes a ResolveInfo, so the target
        // is either a ResolveInfo or null.
        this.target = target;
    }
}
