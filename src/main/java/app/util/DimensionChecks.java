package app.util;

/**
 * Checks of the pixel values that become image dimensions.
 */
public final class DimensionChecks {

    private DimensionChecks() {
    }

    /** A dimension in pixels must be positive. */
    public static void checkPixels(int px) {
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }
}
