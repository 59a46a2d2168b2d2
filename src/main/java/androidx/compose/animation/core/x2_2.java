package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * Results of disposable effects that have nothing to undo when they leave the composition
 * (kind 3: the effect that hands the NavHost's lifecycle owner to its controller; the controller
 * keeps observing it until the next owner is set).
 */
public final class x2_2 implements DisposableEffectResult {
    public final int kind;

    public x2_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        // The owner set by the effect stays in place, as there is no earlier one to restore.
    }
}
