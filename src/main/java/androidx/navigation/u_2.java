package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    public final NavigatorState a;
    public final NavBackStackEntry b;

    public u_2(NavigatorState navigator, NavBackStackEntry entry) {
        this.a = navigator;
        this.b = entry;
    }

    /**
     * Defers NavigatorState.push on the captured navigator and entry until invoke runs.
     */
    @Override
    public final Object invoke() {
        this.a.push(this.b);
        return kotlin.Unit.INSTANCE;
    }
}
