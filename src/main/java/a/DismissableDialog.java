package a;

/**
 * Static helper merged under this name: createSize packs a width and a height into a Compose
 * Size value (the width's float bits in the high 32 bits, the height's in the low 32 bits).
 */
public final class DismissableDialog {

    private DismissableDialog() {
    }

    public static long createSize(float width, float height) {
        long w = Float.floatToRawIntBits(width);
        long h = Float.floatToRawIntBits(height);
        return (w << 32) | (h & 0xFFFFFFFFL);
    }
}
