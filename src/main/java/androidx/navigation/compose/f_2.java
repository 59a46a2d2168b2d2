package androidx.navigation.compose;

import androidx.navigation.a1_2;
import androidx.navigation.w0_2;

import kotlin.jvm.functions.Function1;

/**
 * N through R return the enter, exit, pop-enter, pop-exit and size transform functions. None of
 * them is assigned in this class, so each may be null.
 */
public final class f_2 extends w0_2 {
    public static final int $stable = 8;
    private Function1 enterTransition;
    private Function1 exitTransition;
    private Function1 popEnterTransition;
    private Function1 popExitTransition;
    private Function1 sizeTransform;

    public final Function1 N() {return this.enterTransition;}

    public final Function1 O() {return this.exitTransition;}

    public final Function1 P() {return this.popEnterTransition;}

    public final Function1 Q() {return this.popExitTransition;}

    public final Function1 R() {return this.sizeTransform;}

    /**
     * The navigator goes straight to w0_2, which keeps the binding to its navigator.
     */
    public f_2(a1_2 navigator) {
        super(navigator);
    }
}
