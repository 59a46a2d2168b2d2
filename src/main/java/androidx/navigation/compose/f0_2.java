/*
 * A recompose callback for a NavHost built from a start route. The constructor captures the
 * controller, route, modifier, alignment, four transition functions and a NavHostGraph. Each time
 * Compose invokes it with a composer, it calls AppUtils.navHostForRoute again with exactly those
 * values. Nothing is mutated here, and the result is always the unit value.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.g3_2;
import androidx.navigation.NavHostController;

import com.raldelix.miclaro.ui.navigation.NavHostGraph;
import com.raldelix.miclaro.utilities.AppUtils;

import app.core.UnitValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f0_2 implements Function2 {
    public final NavHostController a;
    public final String b;
    public final androidx.compose.ui.Modifier c;
    public final androidx.compose.ui.Alignment d;
    public final Function1 e;
    public final Function1 f;
    public final Function1 g;
    public final Function1 h;
    public final NavHostGraph i;

    /**
     * The trailing $changed parameter is accepted but not stored, so invoke has no access to the
     * caller's flags.
     */
    public f0_2(NavHostController entry,
                String route, androidx.compose.ui.Modifier modifier,
                androidx.compose.ui.Alignment alignment, Function1 enterTransition,
                Function1 exitTransition, Function1 popEnterTransition,
                Function1 popExitTransition, NavHostGraph navigationState,
                int $changed) {
        this.a = entry;
        this.b = route;
        this.c = modifier;
        this.d = alignment;
        this.e = enterTransition;
        this.f = exitTransition;
        this.g = popEnterTransition;
        this.h = popExitTransition;
        this.i = navigationState;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer)composer;

        ((Integer)$changed).intValue();
        // The incoming $changed is unboxed and discarded. The flags passed on are always
        // g3_2.a(9), whatever the caller supplied.
        int changed = g3_2.a(9);

        NavHostController entry = this.a;
        String route = this.b;
        androidx.compose.ui.Modifier modifier = this.c;
        androidx.compose.ui.Alignment alignment = this.d;
        Function1 enterTransition = this.e;
        Function1 exitTransition = this.f;
        Function1 popEnterTransition = this.g;
        Function1 popExitTransition = this.h;
        NavHostGraph graph = this.i;

        // The arguments go in the constructor's order, with the composer and the computed flags
        // last.
        AppUtils.navHostForRoute(entry, route, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, graph, currentComposer, changed);
        return UnitValue.INSTANCE;
    }
}
