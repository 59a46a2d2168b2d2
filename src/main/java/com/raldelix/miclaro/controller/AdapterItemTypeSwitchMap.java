/*
 * Builds a table from AdapterItemType ordinals to case numbers, with SUBSCRIPTION mapped to 1 and
 * EXTRA_ACTION to 2, for switch statements on that enum.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.types.AdapterItemType;

public abstract class AdapterItemTypeSwitchMap {
    static final int[] $SwitchMap$com$raldelix$miclaro$types$AdapterItemType = new int[AdapterItemType.values().length];

    static {
        // Each entry has its own guard. A NoSuchFieldError leaves that slot at 0, and the other
        // entry is still filled.
        try {
            $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.EXTRA_ACTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
