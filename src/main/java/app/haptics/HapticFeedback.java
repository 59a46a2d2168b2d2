package app.haptics;

/**
 * Performs a haptic feedback of one of the {@link HapticFeedbackType} values.
 */
public interface HapticFeedback {
    void performHapticFeedback(int hapticFeedbackType);
}
