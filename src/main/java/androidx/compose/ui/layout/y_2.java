package androidx.compose.ui.layout;

/**
 * The shrunk build's Size times ScaleFactor, on packed values: the width times the x factor and
 * the height times the y factor, packed as a Size.
 */
public final class y_2 {

    private y_2() {
    }

    public static long l(long size, long scaleFactor) {
        float width = Float.intBitsToFloat((int) (size >>> 32)) * s1_2.a(scaleFactor);
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) * s1_2.b(scaleFactor);
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
