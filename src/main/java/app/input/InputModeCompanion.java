package app.input;

/**
 * Companion of {@link InputMode}; it carries no state.
 */
public final class InputModeCompanion {
}
