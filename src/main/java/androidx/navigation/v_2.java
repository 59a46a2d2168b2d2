package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class v_2 implements Function0 {
    public final NavigatorState a;
    public final NavBackStackEntry b;
    public final boolean c;

    public v_2(NavigatorState navigator, NavBackStackEntry entry, boolean flag) {
        this.a = navigator;
        this.b = entry;
        this.c = flag;
    }

    /**
     * Defers NavigatorState.pop. The entry and flag are fixed at construction and cannot change between calls.
     */
    @Override
    public final Object invoke() {
        NavBackStackEntry entry = this.b;
        boolean flag = this.c;
        this.a.pop(entry, flag);
        return kotlin.Unit.INSTANCE;
    }
}
