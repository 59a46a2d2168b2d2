package com.raldelix.miclaro.types;

import com.raldelix.miclaro.utilities.StringUtils;

import kotlin.enums.EnumEntries;

/**
 * Custom data type used to identify the attempts count for user actions.
 */
public enum AttemptsCount {
    /**
     * Works as a flag, not a real count: 0 means no attempts are left and 1 means some remain.
     */
    AttemptsExhausted(0),
    AttemptsRemaining(1);

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final EnumEntries entries = StringUtils.enumEntriesOf(AttemptsCount.values());
    final private int attempts;

    AttemptsCount(int attempts) {
        this.attempts = attempts;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getAttempts() {
        return attempts;
    }
}
