/*
 * Two balance categories, each carrying the exact string it stands for ("Rule-Base" or "Add-On")
 * through getValue. getEntries returns the entry list that StringUtils.enumEntries builds once
 * from values().
 */
package com.raldelix.miclaro.networking;

import com.raldelix.miclaro.utilities.StringUtils;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({ "unused", "WeakerAccess" })
public enum BalanceCategory {
    BASE("Rule-Base"),
    ADD_ON("Add-On");

    @NotNull
    private static final kotlin.enums.EnumEntries ENTRIES = StringUtils.enumEntries(values());
    @NotNull
    private final String value;

    BalanceCategory(String value) {
        this.value = value;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
