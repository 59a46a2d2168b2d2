package com.airbnb.lottie.utils;

/**
 * Alpha values for Paint, which takes 0 to 255.
 */
public final class AlphaUtils {
    private AlphaUtils() {
    }

    /**
     * Values below 0 become 0 and values above 255 become 255; others are returned unchanged.
     */
    public static int clampAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
