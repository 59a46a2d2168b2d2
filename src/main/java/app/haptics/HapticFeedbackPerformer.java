package app.haptics;

import android.view.View;

/**
 * Translates the app's haptic type codes into View haptic calls on the wrapped view. The
 * long-press code sends 0 and the text-handle-move code sends 9, each through
 * performHapticFeedback. Any other code is ignored without any error.
 */
public final class HapticFeedbackPerformer implements HapticFeedback {
    public static final int $stable = 8;
    private final View view;

    public HapticFeedbackPerformer(View view) {
        this.view = view;
    }

    public final void performHapticFeedback(int hapticFeedbackType) {
        HapticFeedbackHolder.Companion.getClass();
        HapticFeedbackType.INSTANCE.getClass();
        int longPress = HapticFeedbackType.getLongPress();
        if (hapticFeedbackType == longPress) {
            this.view.performHapticFeedback(0);
        } else if (hapticFeedbackType == HapticFeedbackType.getTextHandleMove()) {
            this.view.performHapticFeedback(9);
        }
    }
}
