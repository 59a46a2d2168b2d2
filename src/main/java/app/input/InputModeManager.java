package app.input;

/**
 * Holds the current input mode ({@link InputMode#getTouch()} or {@link InputMode#getKeyboard()}).
 */
public interface InputModeManager {
    int getInputMode();
}
