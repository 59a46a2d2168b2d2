/*
 * Remembers a coroutine scope and a Coil image request inside a Compose composition, so that
 * recompositions reuse them until their inputs change. rememberScope first remembers a scope tied
 * to the composition, then derives a second scope from it. The second scope's dispatcher depends
 * on inspection mode, and the scope is rebuilt when the base scope or that flag changes.
 * rememberImage passes an ImageRequest through unchanged; for any other data it builds a request
 * from the local Context and rebuilds it when the context or data changes. A dispatcher chosen
 * once at class load is the fallback wherever an immediate main dispatcher cannot be had.
 */
package app.coil;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;

import coil3.request.ImageRequest;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Composition helpers that remember a coroutine scope and an image request.
 */
public abstract class ImageCompositionUtils {

    public static final int stableVersion = 0;
    /**
     * Chosen once in the static block: the main dispatcher's immediate variant, or Unconfined if
     * obtaining or probing it throws.
     */
    private static final CoroutineDispatcher immediateDispatcher;

    static {
        CoroutineDispatcher coroutineDispatcher;
        try {
            coroutineDispatcher =
                    Dispatchers.getMain().getImmediate();
            // Probe whether the immediate main dispatcher is usable
            coroutineDispatcher.isDispatchNeeded(EmptyCoroutineContext.INSTANCE);
        } catch (Throwable unused) {
            // Any Throwable selects Unconfined here, not only a missing main dispatcher.
            coroutineDispatcher =
                    Dispatchers.getUnconfined();
        }
        immediateDispatcher = coroutineDispatcher;
    }

    /**
     * Uses two remembered slots in a fixed order. The first holds the composition-scoped holder
     * and the second holds the derived scope, so call sites must call this on every composition to
     * keep slot positions stable.
     */
    public static final CoroutineScope rememberScope(Composer composer) {
        Composer restartGroup = composer;
        Object obj = restartGroup.rememberedValue();
        Composer.Companion.getClass();

        // First composition only: the holder, not the bare scope, is what gets remembered, so the
        // scope's lifetime follows this composition.
        if (obj == Composer.Companion.getEmpty()) {
            CoroutineScope compositionScope = EffectsKt.createCompositionCoroutineScope(
                    EmptyCoroutineContext.INSTANCE, restartGroup);
            CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(compositionScope);
            restartGroup.updateRememberedValue(scopeHolder);
            obj = scopeHolder;
        }

        CoroutineScope baseScope = ((CompositionScopedCoroutineScopeCanceller) obj).getCoroutineScope();
        // True under inspection tooling such as previews, which picks the Unconfined branch below.
        boolean cIsMain = restartGroup.consume(InspectionModeKt.getLocalInspectionMode());

        // The non-short-circuit | makes both changed() calls run every time, so the composer
        // records both values on each pass.
        boolean changed = restartGroup.changed(baseScope) | restartGroup.changed(cIsMain);

        // Second slot: the derived scope from an earlier pass, or empty on the first.
        obj = restartGroup.rememberedValue();

        if (changed || obj == Composer.Companion.getEmpty()) {
            CoroutineContext context;
            // In inspection mode Unconfined replaces whatever dispatcher the base scope carries.
            if (cIsMain) {
                context = baseScope.getCoroutineContext().plus(Dispatchers.getUnconfined());
            } else {
                CoroutineContext coroutineContext = baseScope.getCoroutineContext();
                // A main dispatcher is swapped for its immediate variant. If that is unsupported,
                // or the base dispatcher is not a main dispatcher, the static fallback is used.
                CoroutineDispatcher dispatcher = coroutineContext.get(CoroutineDispatcher.Key);
                CoroutineDispatcher immediate = immediateDispatcher;
                if (dispatcher instanceof MainCoroutineDispatcher) {
                    try {
                        immediate = ((MainCoroutineDispatcher) dispatcher).getImmediate();
                    } catch (UnsupportedOperationException e) {
                        immediate = immediateDispatcher;
                    }
                }
                context = coroutineContext.plus(immediate);
            }
            // When the base context carries a Job, the new scope shares it, so cancelling the base
            // also cancels this scope.
            obj = CoroutineScopeKt.CoroutineScope(context);
            restartGroup.updateRememberedValue(obj);
        }

        CoroutineScope coroutineScope = (CoroutineScope) obj;

        return coroutineScope;
    }

    /**
     * Wraps its work in an outer replace group and one of two inner groups. Both return paths end
     * two groups, keeping the composer's group stack balanced.
     */
    public static final ImageRequest rememberImage(Object data, Composer composer) {
        Composer restartGroup = composer;
        restartGroup.startReplaceGroup(1319639034);

        // An existing request is returned as is, and nothing is remembered for it.
        if (data instanceof ImageRequest) {
            restartGroup.startReplaceGroup(-72322677);
            ImageRequest request = (ImageRequest) data;
            restartGroup.endReplaceGroup();
            restartGroup.endReplaceGroup();
            return request;
        }

        restartGroup.startReplaceGroup(-72283431);

        Context context = restartGroup.consume(
                AndroidCompositionLocals_androidKt.getLocalContext());
        // The request is rebuilt when either the Context or the data differs from the last pass,
        // or when the slot is still empty.
        boolean changed = restartGroup.changed(context) | restartGroup.changed(data);
        Object obj1 = restartGroup.rememberedValue();

        if (!changed) {
            Composer.Companion.getClass();
        }
        if (changed || obj1 == Composer.Companion.getEmpty()) {
            // Only data is set on the builder, so every other request option keeps the builder's
            // default.
            ImageRequest.Builder builder = new ImageRequest.Builder(context);
            builder.data(data);
            obj1 = builder.build();
            restartGroup.updateRememberedValue(obj1);
        }

        ImageRequest request = (ImageRequest) obj1;
        restartGroup.endReplaceGroup();
        restartGroup.endReplaceGroup();
        return request;
    }
}
