package com.raldelix.designsystem.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

/**
 * Declaration order fixes the ordinals; the switch-mapping tables look them up at load.
 */
public enum TextFieldType {
    PHONE,
    CURRENCY,
    TEXT;

    private static final EnumEntries ENTRIES;

    static {
        ENTRIES = StringUtils.enumEntriesOf(values());
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
