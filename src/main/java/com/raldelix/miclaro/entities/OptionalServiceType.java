/*
 * Enumerates optional service codes, with UNKNOWN as the first constant. It also exposes them as
 * one EnumEntries list, built once when the class loads from values() through
 * StringUtils.enumEntries.
 */
package com.raldelix.miclaro.entities;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum OptionalServiceType
{
    UNKNOWN,
    CALLID,
    CFWDF,
    ROAMING,
    VOICEM,
    RVMPSW,
    SETLANG,
    ROAM_DAT
    ;


    @NonNull
    private static final EnumEntries<OptionalServiceType> entries =
            StringUtils.enumEntries(OptionalServiceType.values());

    @NonNull
    public static EnumEntries<OptionalServiceType> getEntries() {
        return entries;
    }
}
