/*
 * Lists the four card style kinds, exposing them as a Kotlin EnumEntries built once from values()
 * and handed out by getEntries().
 */
package com.raldelix.miclaro.customviews.models;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum WarningNoticeCardViewStyleType {
    WARNING, ALERT, NOTICE_SUCCESS, INFO;
    private static final EnumEntries ENTRIES = StringUtils.toEntries(values());
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
