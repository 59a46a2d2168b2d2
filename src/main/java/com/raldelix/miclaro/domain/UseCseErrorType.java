/*
 * Two error kinds, server error and no internet connection; getEntries returns one entries object
 * built once from values().
 */
package com.raldelix.miclaro.domain;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum UseCseErrorType {
    SERVER_ERROR,
    NOT_INTERNET_CONNECTION,
    ;

    private static final EnumEntries ENTRIES = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
