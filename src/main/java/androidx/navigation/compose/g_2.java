package androidx.navigation.compose;

import androidx.navigation.a1_2;
import androidx.navigation.s0_2;
import androidx.navigation.s1_2;
import androidx.navigation.v1_2;
import androidx.navigation.w0_2;

/**
 * Registered under the name "navigation". Both a() and l_3() build a new f_2 bound to this
 * navigator on every call.
 */
@s1_2("navigation")
public final class g_2 extends a1_2 {
    public static final int $stable = 8;

    @Override
    public final s0_2 a() {
        return new f_2(this);
    }

    @Override
    public final w0_2 l_3() { return new f_2(this);}

    public g_2(v1_2 navigatorProvider) {
        super(navigatorProvider);
    }
}
