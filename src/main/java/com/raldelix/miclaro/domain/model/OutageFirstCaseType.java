/*
 * Single-constant enum that pairs OUTAGE with the text label returned by getValue, plus a cached
 * entries list built once from values().
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum OutageFirstCaseType {
    OUTAGE("Averias");

    private final String value;

    OutageFirstCaseType(String value) {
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
