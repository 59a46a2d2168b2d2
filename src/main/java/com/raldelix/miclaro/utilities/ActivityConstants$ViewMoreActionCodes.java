package com.raldelix.miclaro.utilities;

/**
 * Codes 101 and 102 are fixed values, not ordinals, so reordering the constants keeps them.
 */
public enum ActivityConstants$ViewMoreActionCodes {
    VIEW_MORE_MINUTES_CODE(101),
    VIEW_MORE_INTERNET_CODE(102);

    private final int code;

    ActivityConstants$ViewMoreActionCodes(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
