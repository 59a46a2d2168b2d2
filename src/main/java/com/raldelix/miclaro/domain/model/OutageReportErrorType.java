/*
 * Error categories an outage report can carry; getEntries returns one EnumEntries object built
 * once from values().
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum OutageReportErrorType {
    UNKNOWN,
    CONFIGURATION,
    LINE,
    MODEM_NOT_SYNCHRONIZED,
    ;

    private static final EnumEntries ENTRIES = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
