/*
 * Maps three device-verification outcomes to the numeric codes 7, 8 and 9, with the entries cached
 * once.
 */
package com.raldelix.miclaro.data;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum SecuredDeviceAttemptsCodes {
    CODE_EXPIRED(7), ATTEMPTS_REMAINING(8), CODE_EXHAUSTED(9);

    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());

    private final int code;

    SecuredDeviceAttemptsCodes(int code) {
        this.code = code;
    }

    /**
     * Use this rather than ordinal(): CODE_EXHAUSTED has ordinal 2 but code 9.
     */
    public final int getCode() {
        return code;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
