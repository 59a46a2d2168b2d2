/*
 * Adds PendingIntent.FLAG_IMMUTABLE to a caller's flags on API 23 (M) and later and returns the
 * flags unchanged on older releases; getFlags only forwards to withImmutableFlag.
 */
package com.raldelix.miclaro.utilities;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {

    public static final int NO_FLAGS = 0;

    public static int withImmutableFlag(int originalFlags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A zero input returns FLAG_IMMUTABLE alone, which is the same value as ORing it into
            // zero.
            if (NO_FLAGS == originalFlags) {
                return PendingIntent.FLAG_IMMUTABLE;
            } else {
                return originalFlags | PendingIntent.FLAG_IMMUTABLE;
            }
        }

        return originalFlags;
    }

    /** Same as {@link #withImmutableFlag(int)}; the name the widget providers call. */
    public static int getFlags(int originalFlags) {
        return withImmutableFlag(originalFlags);
    }
}
