package app.items;

import com.raldelix.miclaro.types.AdapterItemType;

/**
 * Base for adapter items. It stores an AdapterItemType and an optional nested ItemNode, both null
 * until set, and its accessors are final so subclasses cannot override them.
 */
public class ItemNode {
    private AdapterItemType itemType;

    private ItemNode itemValue;

    public final AdapterItemType getItemType() {
        return this.itemType;
    }

    public final ItemNode getItemValue() {
        return this.itemValue;
    }

    public final void setItemType(AdapterItemType adapterItemType) {
        this.itemType = adapterItemType;
    }

    public final void setItemValue(ItemNode itemNode) {
        this.itemValue = itemNode;
    }
}
