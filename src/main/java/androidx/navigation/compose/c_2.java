/*
 * Builds one f_2 wrapper around the empty b_2 content in the static initializer, and a() hands out
 * that same shared instance on every call.
 */
package androidx.navigation.compose;

import kotlin.jvm.functions.Function4;

public final class c_2 {
    public static final c_2 INSTANCE = new c_2();
    private static Function4 lambda$127448943;

    static {
        b_2 content = b_2.INSTANCE;
        c_2.lambda$127448943 = new androidx.compose.runtime.internal.f_2(127448943, content, false);
    }

    public static Function4 a() {
        return c_2.lambda$127448943;
    }
}
