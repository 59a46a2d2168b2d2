package com.raldelix.designsystem.composables.textfield;

import com.raldelix.designsystem.types.TextFieldType;

/**
 * Static table, filled once at class load, keyed by TextFieldType.ordinal(). It has one slot per
 * constant, and a slot left at 0 means no branch is mapped.
 */
public abstract class TextFieldTypeOrdinalMap {
    // Maps TextFieldType ordinals to the branch indexes of a when expression
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TextFieldType.values().length];
        try {
            // Each store is wrapped separately, so a constant missing at runtime leaves only its
            // own slot at 0.
            mapping[TextFieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TextFieldType.PHONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TextFieldType.CURRENCY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
