package app.input;

import androidx.compose.runtime.MutableState;

import com.bumptech.glide.f_2;

/**
 * Keeps the current input mode as an InputMode inside a MutableState obtained from
 * f_2.newMutableState, so reads and writes pass through that state. Every set wraps the int in a
 * fresh InputMode, and every get unwraps it back to its int. The request callback passed in is
 * kept in a field.
 */
public final class InputModeHolder implements InputModeManager {
    public static final int $stable = 0;
    private final MutableState inputModeDelegate;
    private final kotlin.jvm.functions.Function1 onRequestInputModeChange;

    public InputModeHolder(int inputModeInt, kotlin.jvm.functions.Function1 onRequestInputModeChange) {
        this.onRequestInputModeChange = onRequestInputModeChange;
        this.inputModeDelegate = f_2.newMutableState(new InputMode(inputModeInt));
    }

    public final int getInputMode() {
        MutableState f2_2Var = this.inputModeDelegate;
        return ((InputMode) f2_2Var.getValue()).getValue();
    }

    public final void setInputMode(int inputModeInt) {
        MutableState f2_2Var = this.inputModeDelegate;
        f2_2Var.setValue(new InputMode(inputModeInt));
    }
}
