package o5;

/**
 * The shrunk build's kotlin.math helpers.
 */
public final class MathHelper {

    private MathHelper() {
    }

    /**
     * Rounds to the nearest int, halves up, as Kotlin's roundToInt; NaN can't be rounded.
     */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
