package app.coil;

import android.content.Context;

import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.l0_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.w_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.v5_2;

import e2.ImageLoadRequest;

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
     * Chosen once at class load and reused as the fallback for every remembered scope.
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
            // Any failure falls back to Unconfined, so class initialisation still succeeds, for
            // example when no main dispatcher is present.
            coroutineDispatcher =
                    Dispatchers.getUnconfined();
        }
        immediateDispatcher = coroutineDispatcher;
    }

    /**
     * Remembers a base scope tied to the composition. It then remembers a derived scope, rebuilt
     * only when the base scope or the boolean composition local changes.
     */
    public static final CoroutineScope rememberScope(p_2 composer) {
        w_2 restartGroup = (w_2) composer;
        Object obj = restartGroup.n0();
        p_2.Companion.getClass();

        // The sentinel from o_2.a() means nothing is stored yet, so the base scope is created and
        // stored once.
        if (obj == o_2.a()) {
            CoroutineScope compositionScope = g1_2.g(
                    EmptyCoroutineContext.INSTANCE, restartGroup);
            l0_2 scopeHolder = new l0_2(compositionScope);
            restartGroup.M0(scopeHolder);
            obj = scopeHolder;
        }

        CoroutineScope baseScope = ((l0_2) obj).a();
        boolean cIsMain = (Boolean) restartGroup.y(v5_2.a());

        // Non-short-circuit | keeps both change checks running every time; || could skip the
        // second one.
        boolean changed = restartGroup.q(baseScope) | restartGroup.r(cIsMain);

        obj = restartGroup.n0();

        if (changed || obj == o_2.a()) {
            CoroutineContext context;
            // A true flag runs work Unconfined. Otherwise it uses the scope's own immediate main
            // dispatcher, or the static one when the scope has none or it throws
            // UnsupportedOperationException.
            if (cIsMain) {
                context = baseScope.getCoroutineContext().plus(Dispatchers.getUnconfined());
            } else {
                CoroutineContext coroutineContext = baseScope.getCoroutineContext();
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) coroutineContext.get(CoroutineDispatcher.Key);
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
            obj = CoroutineScopeKt.CoroutineScope(context);
            restartGroup.M0(obj);
        }

        CoroutineScope coroutineScope = (CoroutineScope) obj;

        return coroutineScope;
    }

    /**
     * An ImageLoadRequest is returned unchanged. Other data is built into a request from the
     * current Context and reused until the context or data changes.
     */
    public static final ImageLoadRequest rememberImage(Object data, p_2 composer) {
        w_2 restartGroup = (w_2) composer;
        // Groups must stay balanced: every path opens two groups and closes both before returning.
        restartGroup.B0(1319639034);

        if (data instanceof ImageLoadRequest) {
            restartGroup.B0(-72322677);
            ImageLoadRequest request = (ImageLoadRequest) data;
            restartGroup.G(false);
            restartGroup.G(false);
            return request;
        }

        restartGroup.B0(-72283431);

        Context context = (Context) restartGroup.y(
                AndroidCompositionLocals_androidKt.d());
        // Non-short-circuit |, so both change checks always run.
        boolean changed = restartGroup.q(context) | restartGroup.q(data);
        Object obj1 = restartGroup.n0();

        if (!changed) {
            p_2.Companion.getClass();
        }
        if (changed || obj1 == o_2.a()) {
            e2.ImageLoadRequestBuilder builder = new e2.ImageLoadRequestBuilder(context);
            builder.data(data);
            obj1 = builder.build();
            restartGroup.M0(obj1);
        }

        ImageLoadRequest request = (ImageLoadRequest) obj1;
        restartGroup.G(false);
        restartGroup.G(false);
        return request;
    }
}
