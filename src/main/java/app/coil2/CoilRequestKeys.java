package app.coil2;

import app.extras.ExtraLookup;
import app.util.DimensionChecks;
import coil3.q_2;
import coil3.size.a_2;
import coil3.size.g_2;

public abstract class CoilRequestKeys {
    private static final q_2 maxBitmapSizeKey;

    private static final q_2 addLastModifiedToFileCacheKeyKey;

    public static final int DEFAULT_CROSSFADE_MILLIS = 200;

    static {
        // Each dimension is checked before it is wrapped, and both are 4096, so the
        // max-bitmap-size key is built from 4096 by 4096.
        DimensionChecks.checkPixels(4096);
        a_2 width = new a_2(4096);
        DimensionChecks.checkPixels(4096);
        a_2 height = new a_2(4096);
        maxBitmapSizeKey = new q_2(new g_2(width, height));
        addLastModifiedToFileCacheKeyKey = new q_2(Boolean.FALSE);
    }

    public static boolean isAddLastModifiedToFileCacheKey(LoadOptions options) {
        // The cast result is unboxed on return, so a null lookup result would throw
        // NullPointerException.
        return (Boolean) ExtraLookup.fromOptions(options, addLastModifiedToFileCacheKeyKey);
    }

    public static g_2 getRequestMaxBitmapSize(LoadRequest request) {
        return (g_2) ExtraLookup.fromRequest(request, maxBitmapSizeKey);
    }

    public static g_2 getMaxBitmapSize(LoadOptions options) {
        return (g_2) ExtraLookup.fromOptions(options, maxBitmapSizeKey);
    }
}
