package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

/**
 * What the NavHost's disposable effect does when it leaves the composition: every entry that was
 * still visible ends its transition, so none stays half shown.
 */
public final class p0_2 implements DisposableEffectResult {
    public final State visibleEntries;
    public final ComposeNavigator composeNavigator;

    public p0_2(State visibleEntries, ComposeNavigator composeNavigator) {
        this.visibleEntries = visibleEntries;
        this.composeNavigator = composeNavigator;
    }

    @Override
    public final void dispose() {
        for (Object entry : (List) this.visibleEntries.getValue()) {
            this.composeNavigator.onTransitionComplete((NavBackStackEntry) entry);
        }
    }
}
