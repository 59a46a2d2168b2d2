package androidx.navigation;

import kotlin.jvm.functions.Function0;

public final class v_2 implements Function0 {
    public final w_2 a;
    public final q_2 b;
    public final boolean c;

    public v_2(w_2 navigator, q_2 entry, boolean flag) {
        this.a = navigator;
        this.b = entry;
        this.c = flag;
    }

    /**
     * Defers w_2.n. The entry and flag are fixed at construction and cannot change between calls.
     */
    @Override
    public final Object invoke() {
        q_2 entry = this.b;
        boolean flag = this.c;
        return w_2.n(this.a, entry, flag);
    }
}
