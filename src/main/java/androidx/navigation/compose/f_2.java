package androidx.navigation.compose;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavGraph;

import kotlin.jvm.functions.Function1;

/**
 * getEnterTransition through getSizeTransform return the enter, exit, pop-enter, pop-exit and size
 * transform functions. None of them is assigned in this class, so each may be null.
 */
public final class f_2 extends NavGraph {
    public static final int $stable = 8;
    private Function1 enterTransition;
    private Function1 exitTransition;
    private Function1 popEnterTransition;
    private Function1 popExitTransition;
    private Function1 sizeTransform;

    public final Function1 getEnterTransition() {return this.enterTransition;}

    public final Function1 getExitTransition() {return this.exitTransition;}

    public final Function1 getPopEnterTransition() {return this.popEnterTransition;}

    public final Function1 getPopExitTransition() {return this.popExitTransition;}

    public final Function1 getSizeTransform() {return this.sizeTransform;}

    /**
     * The navigator goes straight to NavGraph, which keeps the binding to its navigator.
     */
    public f_2(NavGraphNavigator navigator) {
        super(navigator);
    }
}
