package androidx.navigation;

import functions.ResultProvider;

public final class s_2 implements ResultProvider {
    public final int a;
    public final z_2 b;

    public s_2(int kind, z_2 controller) {
        this.a = kind;
        this.b = controller;
    }

    @Override
    public final Object invoke() {
        // Kind 0 reads z_2.a. Every other kind, not only 1, reads z_2.c.
        switch (this.a) {
            case 0:
                return z_2.a(this.b);
            default:
                return z_2.c(this.b);
        }
    }
}
