package app.input;

/**
 * Wraps an int input-mode code with value semantics. Two instances are equal only when the other
 * object is an InputMode with the same value, and the hash is the value itself. Touch is 1 and
 * Keyboard is 2. toString names those two and gives "Error" for any other code, which the
 * constructor still accepts without any check.
 */
public final class InputMode {
    public static final InputModeCompanion Companion = new InputModeCompanion();
    private static final int Keyboard = 2;
    private static final int Touch = 1;
    private final int value;

    public InputMode(int i) {
        this.value = i;
    }

    public static final int getKeyboard() {
        return Keyboard;
    }

    public static final int getTouch() {
        return Touch;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object object) {
        int inputMode = this.value;
        InputMode inputMode2 = object instanceof InputMode ? (InputMode) object : null;
        if (inputMode2 == null || inputMode != inputMode2.value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        int inputMode = this.value;
        String obj = inputMode == Touch ? "Touch" : inputMode == Keyboard ? "Keyboard" : "Error";
        return obj;
    }
}
