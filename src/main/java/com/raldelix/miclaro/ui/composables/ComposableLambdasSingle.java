package com.raldelix.miclaro.ui.composables;

/**
 * Singleton-style holder for one reusable Compose lambda.
 *
 * <p>{@link #closeButtonContent2Lambda} is a cached composable function wrapper that is
 * not recreated on each recomposition.</p>
 */
public final class ComposableLambdasSingle {
    /** Singleton instance. */
    public static final ComposableLambdasSingle INSTANCE;
    /** Cached lambda wrapping {@link CloseButtonContent2}. */
    public static kotlin.jvm.functions.Function3 closeButtonContent2Lambda;

    static {
        // Initialize once to preserve stable lambda identity for Compose.
        INSTANCE = new ComposableLambdasSingle();
        // Built once during class init. The field type is kotlin.jvm.functions.Function3, unlike the kotlin.jvm.functions.Function2 fields in the
        // sibling holders.
        closeButtonContent2Lambda = new androidx.compose.runtime.internal.f_2(-1278602495, CloseButtonContent2.INSTANCE, false);
    }
}
