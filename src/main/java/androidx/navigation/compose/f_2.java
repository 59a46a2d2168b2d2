package androidx.navigation.compose;

import androidx.navigation.a1_2;
import androidx.navigation.w0_2;

import functions.OneArgFunction;

/**
 * N through R return the enter, exit, pop-enter, pop-exit and size transform functions. None of
 * them is assigned in this class, so each may be null.
 */
public final class f_2 extends w0_2 {
    public static final int $stable = 8;
    private OneArgFunction enterTransition;
    private OneArgFunction exitTransition;
    private OneArgFunction popEnterTransition;
    private OneArgFunction popExitTransition;
    private OneArgFunction sizeTransform;

    public final OneArgFunction N() {return this.enterTransition;}

    public final OneArgFunction O() {return this.exitTransition;}

    public final OneArgFunction P() {return this.popEnterTransition;}

    public final OneArgFunction Q() {return this.popExitTransition;}

    public final OneArgFunction R() {return this.sizeTransform;}

    /**
     * The navigator goes straight to w0_2, which keeps the binding to its navigator.
     */
    public f_2(a1_2 navigator) {
        super(navigator);
    }
}
