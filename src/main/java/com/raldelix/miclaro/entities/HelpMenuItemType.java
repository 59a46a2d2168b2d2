/*
 * Lists help menu entries, including several whose names start with DEBUG_, and keeps them as an
 * EnumEntries list made from values() through StringUtils.enumEntries.
 */
package com.raldelix.miclaro.entities;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum HelpMenuItemType
{
    INVALID,
    FREQUENTLY_ASKED_QUESTIONS,
    REPORT_FAILURE,
    LOCATIONS,
    ABOUT,
    DEBUG_QUERY_ENDPOINT_URL,
    DEBUG_CHANGE_ENDPOINT_URL,
    DEBUG_QUERY_COMPILED_GIT_BRANCH,
    DEBUG_CLEAR_CACHE,
    DEBUG_QUERY_PRODUCT_FLAVOR
    ;

    /**
     * Built once when the class loads, in declaration order, so getEntries returns the same
     * instance on every call.
     */
    @NonNull
    private static final EnumEntries<HelpMenuItemType> entries =
            StringUtils.enumEntries(HelpMenuItemType.values());

    @NonNull
    public static EnumEntries<HelpMenuItemType> getEntries() {
        return entries;
    }
}
