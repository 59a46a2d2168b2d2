package androidx.compose.ui.layout;

/**
 * The shrunk build's ScaleFactor reads on the packed value: the x factor's float bits in the
 * high 32 bits, the y factor's in the low 32.
 */
public final class s1_2 {

    private s1_2() {
    }

    /** scaleX. */
    public static float a(long scaleFactor) {
        return Float.intBitsToFloat((int) (scaleFactor >>> 32));
    }

    /** scaleY. */
    public static float b(long scaleFactor) {
        return Float.intBitsToFloat((int) (scaleFactor & 0xFFFFFFFFL));
    }
}
