package androidx.navigation.compose;

import functions.FourArgFunction;

public final class c_2 {
    public static final c_2 INSTANCE = new c_2();
    private static FourArgFunction lambda$127448943;

    static {
        b_2 content = b_2.INSTANCE;
        c_2.lambda$127448943 = new androidx.compose.runtime.internal.f_2(127448943, content, false);
    }

    public static FourArgFunction a() {
        return c_2.lambda$127448943;
    }
}
