package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    public final w_2 a;
    public final q_2 b;

    public u_2(w_2 navigator, q_2 entry) {
        this.a = navigator;
        this.b = entry;
    }

    /**
     * Defers w_2.m on the captured navigator and entry until invoke runs.
     */
    @Override
    public final Object invoke() {
        return w_2.m(this.a, this.b);
    }
}
