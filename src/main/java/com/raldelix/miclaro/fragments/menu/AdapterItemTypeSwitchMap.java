/*
 * Builds a table that turns an AdapterItemType constant into a case number (1, 2 or 3) so code can
 * switch on an int. It is filled once, when the class is first loaded.
 */
package com.raldelix.miclaro.fragments.menu;

import com.raldelix.miclaro.types.AdapterItemType;

public abstract class AdapterItemTypeSwitchMap {
    // Maps AdapterItemType ordinals to switch case indices.
    static final int[] $SwitchMap$com$raldelix$miclaro$types$AdapterItemType = new int[AdapterItemType.values().length];

    static {
        // Each constant is set in its own try block. A NoSuchFieldError for one constant leaves
        // only that slot at 0, and the other constants still get their numbers.
        try {
            $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.SUBSCRIPTION_SUSPENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$raldelix$miclaro$types$AdapterItemType[AdapterItemType.EXTRA_ACTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
