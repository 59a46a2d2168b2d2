package androidx.navigation.compose;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;


public final class b0_2 implements Function2 {
    public final int a;

    public b0_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The kind picks one of several unrelated operations. Arguments are cast without checks,
        // so mismatched types throw ClassCastException.
        switch (this.a) {
            case 0:
                // The registry argument is cast but not used. Only holder.saveState() decides the result.
                androidx.compose.runtime.saveable.SaverScope saveableStateRegistry = (androidx.compose.runtime.saveable.SaverScope) first;
                NavHostController holder = (NavHostController) second;
                return holder.saveState();
            case 1:
                // A context has copyable elements once any element is a CopyableThreadContextElement.
                return (Boolean) first || second instanceof CopyableThreadContextElement;
            case 2:
                // Folds an element into the child context, copying it when it is copyable.
                return CoroutineContext.DefaultImpls.plus((CoroutineContext) first, second instanceof CopyableThreadContextElement ? ((CopyableThreadContextElement) second).copyForChild() : (CoroutineContext.Element) second);
            case 3:
                return first;
            case 4:
                return new java.util.AbstractMap.SimpleImmutableEntry<>(first, second);
            // Any kind outside 0 to 4 ends up here.
            default:
                return (Integer) first + 1;
        }
    }
}
