/*
 * Lists the states a diagnosis task can be in, from unknown through in progress to completed or
 * one of three failure states.
 */
package com.raldelix.miclaro.domain.model;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

public enum DiagnoseStatus {
    UNKNOWN,
    TASK_IN_PROGRESS,
    TASK_COMPLETED,
    TASK_FAILED,
    TASK_FAILED_SERVICE_TEST_NOT_RESPONSE_ON_TIME,
    TASK_ID_NOT_FOUND,
    ;

    private static final EnumEntries ENTRIES = StringUtils.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
