package com.raldelix.miclaro.ui.models;

import com.raldelix.miclaro.utilities.StringUtils;

import f5.a_2;

public enum ToolbarFactoryMode {
    SIMPLE,
    FULL,
    CANCEL_OPERATION,
    CANCEL_SELECTION_MODE;
    
    /**
     * Built once at class load from values(), so it follows declaration order.
     */
    private static final a_2 entries = StringUtils.enumEntries(values());

    public static a_2 getEntries() {
        return entries;
    }
}
