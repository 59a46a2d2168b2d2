/*
 * Builds a table from each LazyThreadSafetyMode ordinal to a case number from 1 to 3, so switch
 * code can branch on fixed numbers. A constant missing from the enum at run time raises
 * NoSuchFieldError, which is skipped, and that slot stays 0, which matches no case.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;

public abstract class LazyModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        try {
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
