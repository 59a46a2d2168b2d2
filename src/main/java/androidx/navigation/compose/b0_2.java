package androidx.navigation.compose;

import androidx.navigation.b1_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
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
                // The registry argument is cast but not used. Only holder.w() decides the result.
                androidx.compose.runtime.saveable.e saveableStateRegistry = (androidx.compose.runtime.saveable.e) first;
                b1_2 holder = (b1_2) second;
                return holder.w();
            case 1:
                return CoroutineContextKt.c((Boolean) first, (kotlin.coroutines.h_2) second);
            case 2:
                return CoroutineContextKt.b((kotlin.coroutines.k_2) first, (kotlin.coroutines.h_2) second);
            case 3:
                return ConcurrentWeakMap.a(first, second);
            case 4:
                return ConcurrentWeakMap.b(first, second);
            // Any kind outside 0 to 4 ends up here.
            default:
                return SafeCollector.a((Integer) first, (kotlin.coroutines.h_2) second);
        }
    }
}
