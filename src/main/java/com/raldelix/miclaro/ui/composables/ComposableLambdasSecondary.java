package com.raldelix.miclaro.ui.composables;

/** Second set of cached Compose lambda wrappers. */
public final class ComposableLambdasSecondary {
    /** Singleton instance. */
    public static final ComposableLambdasSecondary INSTANCE;
    /** Stable lambda for {@link PlaceholderLayoutLambda}. */
    public static kotlin.jvm.functions.Function2 placeholderLayoutLambda;
    /** Stable lambda for {@link HomeExpandableMenuLambda}. */
    public static kotlin.jvm.functions.Function2 homeExpandableMenuLambda;
    /** Stable lambda for {@link WifiManagementPreviewLambda}. */
    public static kotlin.jvm.functions.Function2 wifiManagementPreviewLambda;
    /** Stable lambda for {@link EmptyContentPreviewLambda}. */
    public static kotlin.jvm.functions.Function2 emptyContentPreviewLambda;

    static {
        // Side effect: materialize cached lambdas at class initialization.
        INSTANCE = new ComposableLambdasSecondary();
        // Same pattern as ComposableLambdas: a fixed integer key, the body's singleton and false.
        // The JVM runs this block once, and class init is thread-safe.
        placeholderLayoutLambda = new androidx.compose.runtime.internal.f_2(181025025, PlaceholderLayoutLambda.INSTANCE, false);
        homeExpandableMenuLambda = new androidx.compose.runtime.internal.f_2(-2049056756, HomeExpandableMenuLambdaKt.getHomeExpandableMenuLambda(), false);
        wifiManagementPreviewLambda = new androidx.compose.runtime.internal.f_2(791476353, WifiManagementPreviewLambda.INSTANCE, false);
        emptyContentPreviewLambda = new androidx.compose.runtime.internal.f_2(1075834846, EmptyContentPreviewLambda.INSTANCE, false);
    }
}
