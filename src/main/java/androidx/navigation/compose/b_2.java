/*
 * A singleton Function4 with the signature of animated composable content (scope, back stack
 * entry, composer, changed flags). Its body only casts its arguments and unboxes the flags, then
 * returns the unit value, so it emits nothing; c_2 wraps it.
 */
package androidx.navigation.compose;

import app.core.UnitValue;

import kotlin.jvm.functions.Function4;

public final class b_2 implements Function4 {
    public static final b_2 INSTANCE = new b_2();

    @Override
    public final Object invoke(Object scope, Object destination, Object composer, Object intValue) {
        androidx.compose.animation.AnimatedContentScope animatedScope = (androidx.compose.animation.AnimatedContentScope) scope;
        androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) destination;
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Number) intValue).intValue();
        return UnitValue.INSTANCE;
    }
}
