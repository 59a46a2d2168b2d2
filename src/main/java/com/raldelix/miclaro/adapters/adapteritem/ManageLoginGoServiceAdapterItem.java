package com.raldelix.miclaro.adapters.adapteritem;

/**
 * Helper class that defines a manage LoginGo service item.
 */
public final class ManageLoginGoServiceAdapterItem {

    /**
     * There is no constructor: type stays null and iconResId stays 0 until the caller sets them.
     */
    public enum ManageServiceAdapterItemType {
        BASIC_VIEW,
        HEADER_VIEW,
    }

    // item type.
    public ManageServiceAdapterItemType type;
    // title.
    public String title;
    // subtitle.
    public String subtitle;
    // description.
    public String description;
    // icon res id.
    public int iconResId;
}
