package com.raldelix.miclaro.adapters.adapteritem;

import android.content.pm.ResolveInfo;

/**
 * The class that represents a row inside a custom image chooser dialog.
 */
public final class ImageChooserItem {

    /**
     * Holds the type of this item.
     */
    private final CustomImageChooserDialogAdapterItem.ItemType itemType;

    /**
     * Holds the value of this item.
     */
    private final Object itemValue;

    /**
     * Creates an instance of this class with the given type and value
     * for this item.
     *
     * @param itemType  the type of this item
     * @param itemValue the object that represents this item
     */
    public ImageChooserItem(final CustomImageChooserDialogAdapterItem.ItemType itemType, final ResolveInfo itemValue) {

        // Only ResolveInfo values are accepted, so getItemValue can always be cast back to
        // ResolveInfo; the value may still be null.
        this.itemType = itemType;
        this.itemValue = itemValue;
    }

    /**
     * Returns the type of this item.
     */
    public final CustomImageChooserDialogAdapterItem.ItemType getItemType() {
        return itemType;
    }

    /**
     * Returns the value of this item.
     */
    public final Object getItemValue() {
        // Returned as Object, so callers must cast it.
        return itemValue;
    }
}
