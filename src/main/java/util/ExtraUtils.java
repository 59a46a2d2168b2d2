package util;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.request.Options;

/**
 * Reads an extra of an image load's options; a key that was not set gives the key's default.
 */
public final class ExtraUtils {

    private ExtraUtils() {
    }

    public static <T> T getExtra(Options options, Extras.Key<T> key) {
        return ExtrasKt.getExtra(options, key);
    }
}
