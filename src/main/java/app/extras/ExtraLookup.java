package app.extras;

import coil3.Extras;
import coil3.ExtrasKt;
import coil3.request.ImageRequest;
import coil3.request.Options;

/**
 * Reads an extra of an image request or of its options; a key that was not set gives the key's
 * default.
 */
public final class ExtraLookup {

    private ExtraLookup() {
    }

    public static <T> T fromOptions(Options options, Extras.Key<T> key) {
        return ExtrasKt.getExtra(options, key);
    }

    public static <T> T fromRequest(ImageRequest request, Extras.Key<T> key) {
        return ExtrasKt.getExtra(request, key);
    }
}
