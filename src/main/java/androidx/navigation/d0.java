package androidx.navigation;

import app.core.EventParameter;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class d0 implements Function0 {
    public final int a;
    public final k0_2 b;

    public d0(k0_2 navigationStateHolder, int kind) {
        this.a = kind;
        this.b = navigationStateHolder;
    }

    @Override
    public final Object invoke() {
        // The kind selects which k0_2 accessor runs. Any value outside 0 to 6 falls through to
        // k0_2.d, not only 7.
        switch (this.a) {
            case 0:
                return k0_2.c(this.b);
            case 1:
                return k0_2.b(this.b);
            case 2:
                return k0_2.a(this.b);
            case 3:
                return k0_2.f(this.b);
            case 4:
                EventParameter bundle = this.b.k();
                List list;
                // Kind 4 never returns null. A missing bundle, or a bundle whose c() is null,
                // yields a new empty ArrayList.
                if (bundle != null) {
                    list = (List) bundle.c();
                    if (list != null) {
                        return list;
                    }
                }
                list = new ArrayList();
                return list;
            case 5:
                EventParameter bundle2 = this.b.k();
                // Unlike kind 4, kind 5 returns null when k() yields no bundle.
                if (bundle2 != null) {
                    return (String) bundle2.d();
                }

                return null;
            case 6:
                return k0_2.e(this.b);
            default:
                return k0_2.d(this.b);
        }
    }
}
