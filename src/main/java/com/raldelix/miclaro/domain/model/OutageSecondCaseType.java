/*
 * Second-level outage case kinds, Internet or IPTV, each carrying the label returned by getValue;
 * getEntries returns entries built once at class initialization.
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum OutageSecondCaseType {
    INTERNET("Internet"),
    IPTV("IPTV");

    private final String value;

    OutageSecondCaseType(String value) {
        this.value = value;
    }

    private static final EnumEntries ENTRIES = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
