/*
 * A singleton Function3 taking a back stack entry, a composer and changed flags. It casts them,
 * unboxes the flags and returns the unit value without composing anything; e wraps it.
 */
package androidx.navigation.compose;

import app.core.UnitValue;

import kotlin.jvm.functions.Function3;

public final class d_2 implements Function3 {
    public static final d_2 INSTANCE = new d_2();

    @Override
    public final Object invoke(Object backStackEntry, Object composer, Object intValue) {
        androidx.navigation.NavBackStackEntry backStackEntry2 = (androidx.navigation.NavBackStackEntry)backStackEntry;
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;
        ((Number)intValue).intValue();
        return UnitValue.INSTANCE;
    }
}
