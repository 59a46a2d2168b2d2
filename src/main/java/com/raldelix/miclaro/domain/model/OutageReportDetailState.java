/*
 * Outcome states for an outage report's fix, from UNKNOWN through pending to completed, rejected,
 * not needed or failed, with cached entries.
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum OutageReportDetailState {
    UNKNOWN,
    FIX_COMPLETED_SUCCESSFULLY,
    FIX_PENDING,
    FIX_REJECTED,
    FIX_NO_NEEDED,
    FIX_FAILED,
    ;

    private static final EnumEntries ENTRIES = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
