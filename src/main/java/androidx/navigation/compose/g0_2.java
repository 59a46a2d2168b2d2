/*
 * A recompose callback for a NavHost built from a NavGraph. It captures the controller, graph,
 * modifier, alignment, four transition functions and the original changed flags. When invoked with
 * a composer, it calls AppUtils.navHostForGraph again with those values. The kind in a only picks
 * among three branches that do the same thing, so every kind gives the same call and returns the
 * unit value.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.g3_2;
import androidx.navigation.NavHostController;
import androidx.navigation.NavGraph;

import com.raldelix.miclaro.utilities.AppUtils;

import app.core.UnitValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class g0_2 implements Function2 {
    public final NavHostController b;
    public final NavGraph c;
    public final androidx.compose.ui.Modifier d;
    public final androidx.compose.ui.Alignment e;
    public final Function1 f;
    public final Function1 g;
    public final Function1 h;
    public final Function1 i;
    /**
     * The changed flags from the original call. invoke forwards them with the lowest bit set, not
     * as received.
     */
    public final int j;
    /**
     * The kind only chooses among identical branches, so any int, including values above 2,
     * behaves like 0.
     */
    public final int a;

    public g0_2(NavHostController entry, NavGraph destination, androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment alignment, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, int changedFlags, int kind) {
        this.a = kind;
        this.b = entry;
        this.c = destination;
        this.d = modifier;
        this.e = alignment;
        this.f = enterTransition;
        this.g = exitTransition;
        this.h = popEnterTransition;
        this.i = popExitTransition;
        this.j = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object $changed) {
        // Each case repeats the same steps. A change to one branch leaves the other two as they
        // are, so the kinds would then differ.
        switch (this.a) {
            case 0:
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;

                ((Integer) $changed).intValue();
                // OR-ing with 1 forces the lowest bit on before g3_2.a converts the flags. For
                // example, j = 0 gives g3_2.a(1), j = 6 gives g3_2.a(7), and j = 7 also gives
                // g3_2.a(7). The $changed argument itself is unboxed and ignored.
                int changed = g3_2.a(this.j | 1);

                NavHostController entry = this.b;
                NavGraph destination = this.c;
                androidx.compose.ui.Modifier modifier = this.d;
                androidx.compose.ui.Alignment alignment = this.e;
                Function1 enterTransition = this.f;
                Function1 exitTransition = this.g;
                Function1 popEnterTransition = this.h;
                Function1 popExitTransition = this.i;

                // The controller, graph, modifier, alignment and transitions pass through
                // unchanged, followed by the composer and the adjusted flags.
                AppUtils.navHostForGraph(entry, destination, modifier, alignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, currentComposer, changed);
                return UnitValue.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer currentComposer1 = (androidx.compose.runtime.Composer) composer;

                ((Integer) $changed).intValue();
                // Same adjustment as kind 0: j with its lowest bit set, then passed through
                // g3_2.a.
                int changed1 = g3_2.a(this.j | 1);

                NavHostController entry1 = this.b;
                NavGraph destination1 = this.c;
                androidx.compose.ui.Modifier modifier1 = this.d;
                androidx.compose.ui.Alignment alignment1 = this.e;
                Function1 enterTransition1 = this.f;
                Function1 exitTransition1 = this.g;
                Function1 popEnterTransition1 = this.h;
                Function1 popExitTransition1 = this.i;

                AppUtils.navHostForGraph(entry1, destination1, modifier1, alignment1, enterTransition1, exitTransition1, popEnterTransition1, popExitTransition1, currentComposer1, changed1);
                return UnitValue.INSTANCE;
            default:
                androidx.compose.runtime.Composer currentComposer2 = (androidx.compose.runtime.Composer) composer;

                ((Integer) $changed).intValue();
                // The default branch covers every kind other than 0 and 1, with the same flag
                // adjustment and the same call.
                int changed2 = g3_2.a(this.j | 1);

                NavHostController entry2 = this.b;
                NavGraph destination2 = this.c;
                androidx.compose.ui.Modifier modifier2 = this.d;
                androidx.compose.ui.Alignment alignment2 = this.e;
                Function1 enterTransition2 = this.f;
                Function1 exitTransition2 = this.g;
                Function1 popEnterTransition2 = this.h;
                Function1 popExitTransition2 = this.i;

                AppUtils.navHostForGraph(entry2, destination2, modifier2, alignment2, enterTransition2, exitTransition2, popEnterTransition2, popExitTransition2, currentComposer2, changed2);
                return UnitValue.INSTANCE;
        }
    }
}
