package coroutines;

import kotlin.ResultKt;

/**
 * What a hand-written continuation was resumed with, as its invokeSuspend receives it: the value,
 * or a failure, which is thrown as its exception (as compiled suspend functions do on resuming).
 */
public final class ContinuationResults {
    private ContinuationResults() {
    }

    public static Object getOrThrow(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
