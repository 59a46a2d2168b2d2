package com.raldelix.designsystem.composables.textfield;

import com.raldelix.designsystem.types.TextFieldType;

/**
 * Same scheme, different branch order. With PHONE, CURRENCY, TEXT at ordinals 0, 1, 2, this gives
 * [1, 2, 3].
 */
public abstract class TextFieldTypeOrdinalMapAlt {
    // Maps TextFieldType ordinals to the branch indexes of a when expression
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TextFieldType.values().length];
        try {
            // A NoSuchFieldError here skips only PHONE; the CURRENCY and TEXT entries are still
            // written.
            mapping[TextFieldType.PHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TextFieldType.CURRENCY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TextFieldType.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
