package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the hand-written state-machine continuations: each subclass keeps its label and
 * locals, and invokeSuspend re-enters the suspending function it belongs to. Resuming,
 * interception and the completion chain are those of the Kotlin runtime's ContinuationImpl.
 */
public abstract class SuspendContinuation extends ContinuationImpl {

    public SuspendContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
