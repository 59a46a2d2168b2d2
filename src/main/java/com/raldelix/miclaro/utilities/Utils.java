package com.raldelix.miclaro.utilities;

/**
 * Text helpers used by the locations list; the shared implementation is in AppUtils.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Drops accents, so a search for "canovanas" finds "Canóvanas".
     */
    public static String normalizeText(String text) {
        return AppUtils.normalizeText(text);
    }
}
