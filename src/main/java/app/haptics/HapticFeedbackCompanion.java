package app.haptics;

/**
 * Companion of {@link HapticFeedbackHolder}; it carries no state.
 */
public final class HapticFeedbackCompanion {
}
