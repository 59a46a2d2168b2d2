package com.flurry.sdk;

import android.text.StaticLayout;

/**
 * Chooses whether a StaticLayout uses the line spacing of fallback fonts. Only for API 28 and later.
 */
public final class FallbackLineSpacingCompat {
    private FallbackLineSpacingCompat() {
    }

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
