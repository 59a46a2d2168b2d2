package com.raldelix.designsystem.types;

import com.raldelix.miclaro.utilities.StringUtils;

import f5.a_2;

/**
 * Declaration order fixes the ordinals; the switch-mapping tables look them up at load.
 */
public enum TextFieldType {
    PHONE,
    CURRENCY,
    TEXT;

    private static final a_2 ENTRIES;

    static {
        ENTRIES = StringUtils.enumEntriesOf(values());
    }

    public static a_2 getEntries() {
        return ENTRIES;
    }
}
