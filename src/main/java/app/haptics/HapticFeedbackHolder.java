package app.haptics;

/**
 * Exposes one static companion object and declares nothing else.
 */
public abstract class HapticFeedbackHolder {

    public static final HapticFeedbackCompanion Companion = new HapticFeedbackCompanion();
}
