/*
 * Defines two Coil extras keys with defaults and reads them back through ExtraLookup, either from
 * an ImageRequest or from decode Options. One key defaults to a 4096 by 4096 size and the other to
 * false; the static block builds both once, when the class is first used.
 */
package app.coil2;

import app.extras.ExtraLookup;
import app.util.DimensionChecks;
import coil3.Extras;
import coil3.request.ImageRequest;
import coil3.request.Options;
import coil3.size.DimensionKt;
import coil3.size.Size;
import coil3.size.SizeKt;

public abstract class CoilRequestKeys {
    /**
     * Shared by both size getters, so a request and the Options made from it are read under the
     * same key.
     */
    private static final Extras.Key maxBitmapSizeKey;

    private static final Extras.Key addLastModifiedToFileCacheKeyKey;

    public static final int DEFAULT_CROSSFADE_MILLIS = 200;

    static {
        // Each side is checked as a pixel count before Dimension wraps it; changing the default
        // size means changing both the check and the value.
        DimensionChecks.checkPixels(4096);
        int width = DimensionKt.Dimension(4096);
        DimensionChecks.checkPixels(4096);
        int height = DimensionKt.Dimension(4096);
        maxBitmapSizeKey = new Extras.Key(SizeKt.Size(width, height));
        addLastModifiedToFileCacheKeyKey = new Extras.Key(Boolean.FALSE);
    }

    /**
     * The result is unboxed to boolean, so a null lookup result would throw NullPointerException
     * here.
     */
    public static boolean isAddLastModifiedToFileCacheKey(Options options) {
        return (Boolean) ExtraLookup.fromOptions(options, addLastModifiedToFileCacheKeyKey);
    }

    /**
     * Reads the size from the request itself, while getMaxBitmapSize reads the same key from
     * decode Options.
     */
    public static Size getRequestMaxBitmapSize(ImageRequest request) {
        return (Size) ExtraLookup.fromRequest(request, maxBitmapSizeKey);
    }

    public static Size getMaxBitmapSize(Options options) {
        return (Size) ExtraLookup.fromOptions(options, maxBitmapSizeKey);
    }
}
