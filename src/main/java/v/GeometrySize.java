package v;

/**
 * Reads the parts of a packed Compose Size value (width in the high 32 bits, height in the low
 * 32 bits, each as float bits).
 */
public final class GeometrySize {

    private GeometrySize() {
    }

    public static float getWidth(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >>> 32));
    }

    public static float getHeight(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }

    /** The Size companion, which the lowered code reads before taking Size.Zero. */
    public static final GeometrySize Companion = new GeometrySize();

    /** Size.Zero, packed. */
    public static long getZero() {
        return 0L;
    }

    /**
     * Size.isEmpty: true when either side is zero or less. An unspecified size (NaN sides, packed
     * 0x7fc000007fc00000) has no sides to test and throws, as Size.isEmpty does.
     */
    public static boolean isEmpty(long packedSize) {
        if (packedSize == 0x7FC000007FC00000L) {
            throw new IllegalStateException("Size is unspecified");
        }
        return getWidth(packedSize) <= 0.0f || getHeight(packedSize) <= 0.0f;
    }
}
