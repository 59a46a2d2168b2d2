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
}
