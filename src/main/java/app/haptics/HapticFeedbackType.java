package app.haptics;

/**
 * Holds the two haptic type codes, long press as 0 and text-handle move as 9, behind static
 * getters.
 */
public final class HapticFeedbackType {
    public static final int $stable = 0;
    public static final HapticFeedbackType INSTANCE = new HapticFeedbackType();
    private static final int LongPress = 0;
    private static final int TextHandleMove = 9;

    public static int getLongPress() {
        return LongPress;
    }

    public static int getTextHandleMove() {
        return TextHandleMove;
    }
}
