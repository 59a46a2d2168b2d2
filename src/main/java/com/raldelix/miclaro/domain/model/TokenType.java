/*
 * BEARER is the only token kind. Its getValue returns the scheme text "Bearer", and getEntries
 * returns entries built once from values().
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum TokenType {
    BEARER("Bearer");

    private final String value;

    TokenType(String value) {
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
