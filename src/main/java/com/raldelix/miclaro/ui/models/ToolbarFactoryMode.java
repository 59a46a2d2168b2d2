/*
 * Four toolbar modes, with their constants also exposed as a Kotlin EnumEntries list.
 */
package com.raldelix.miclaro.ui.models;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum ToolbarFactoryMode {
    SIMPLE,
    FULL,
    CANCEL_OPERATION,
    CANCEL_SELECTION_MODE;
    
    /**
     * Built once from values() when the enum class is initialised.
     */
    private static final EnumEntries entries = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
