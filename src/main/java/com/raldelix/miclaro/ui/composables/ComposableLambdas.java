package com.raldelix.miclaro.ui.composables;

/**
 * Cached Compose lambda wrappers to keep recomposition stable.
 *
 * <p>Each field is initialized once with a wrapper around a static lambda body.</p>
 */
public final class ComposableLambdas {
    /** Singleton instance used to access cached lambdas from anywhere in this module. */
    public static final ComposableLambdas INSTANCE;
    /** Stable lambda for {@link LazyItemsContent}. */
    public static kotlin.jvm.functions.Function4 lazyItemsContentLambda;
    /** Stable lambda for {@link DividerSectionContent}. */
    public static kotlin.jvm.functions.Function2 dividerSectionContentLambda;
    /** Stable lambda for {@link SkeletonPlaceholderContent}. */
    public static kotlin.jvm.functions.Function2 skeletonPlaceholderContentLambda;
    /** Stable lambda for {@link SubscriptionsPreview}. */
    public static kotlin.jvm.functions.Function2 subscriptionsPreviewLambda;
    /** Stable lambda for {@link SubscriptionListPreview}. */
    public static kotlin.jvm.functions.Function2 subscriptionListPreviewLambda;
    /** Stable lambda for {@link SubscriptionsPreviewContent}. */
    public static kotlin.jvm.functions.Function2 subscriptionsPreviewContentLambda;

    static {
        // Side effect: build cached lambda wrappers once at class init time.
        INSTANCE = new ComposableLambdas();
        // INSTANCE is assigned before any lambda field. Each wrapper gets a fixed integer key, the
        // body's INSTANCE and false. The fields are public and not final, so other code can
        // replace them after class init.
        lazyItemsContentLambda = new androidx.compose.runtime.internal.f_2(-349834266, LazyItemsContentKt.getLazyItemsContent(), false);
        dividerSectionContentLambda = new androidx.compose.runtime.internal.f_2(-514221338, DividerSectionContentKt.getDividerSectionContent(), false);
        skeletonPlaceholderContentLambda = new androidx.compose.runtime.internal.f_2(1100202686, SkeletonPlaceholderContentKt.getSkeletonPlaceholderContent(), false);
        subscriptionsPreviewLambda = new androidx.compose.runtime.internal.f_2(297575019, SubscriptionsPreview.INSTANCE, false);
        subscriptionListPreviewLambda = new androidx.compose.runtime.internal.f_2(-116921505, SubscriptionListPreview.INSTANCE, false);
        subscriptionsPreviewContentLambda = new androidx.compose.runtime.internal.f_2(-570847510, SubscriptionsPreviewContent.INSTANCE, false);
    }
}
