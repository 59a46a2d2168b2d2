/*
 * One Function1 class serves four callbacks, chosen by the kind in a. Fields b and c hold the
 * captured values, and their types depend on the kind. The argument to invoke is a
 * DisposableEffect scope for kinds 0 and 1, and a Throwable cause for kind 2. The default kind
 * ignores it.
 */
package androidx.navigation.compose;

import androidx.compose.animation.core.x2_2;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.future.FutureKt;

import com.raldelix.miclaro.utilities.LibraryLambdas;

public final class d0 implements Function1 {
    public final Object b;
    public final Object c;
    /**
     * Picks the branch in invoke. 0 and 1 are effect bodies, 2 takes a cause, and any other value
     * completes a future from a deferred. b and c must have the types that branch casts to, or
     * invoke throws ClassCastException.
     */
    public final int a;

    public d0(int kind, Object primary, Object secondary) {
        this.a = kind;
        this.b = primary;
        this.c = secondary;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0: {
                // Kind 0 never touches the scope; it hands the back stack state and the navigator
                // to p0_2, whose instance becomes the effect result.
                State entryList = (State) this.b;
                    ComposeNavigator entryState = (ComposeNavigator) this.c;
                    DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) input;

                    return (new p0_2(entryList, entryState));
            }
            case 1: {
                NavHostController entry = (NavHostController) this.b;
                    androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) this.c;
                    DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) input;

                    // entry.setLifecycleOwner runs with the lifecycle owner when the effect starts. The new
                    // x2_2(3) is returned as the effect result.
                    entry.setLifecycleOwner(lifecycleOwner);

                    return (new x2_2(3));
            }
            case 2:
                HandlerContext this$0 = (HandlerContext) this.b;
                    Runnable block = (Runnable) this.c;
                    Throwable cause = (Throwable) input;

                    // Kind 2 passes the captured HandlerContext and Runnable, together with the
                    // cause, to LibraryLambdas.run by method name, and returns whatever that call
                    // gives.
                    return LibraryLambdas.run(null, HandlerContext.class, "scheduleResumeAfterDelay$lambda$2", this$0, block, cause);

            default:
                // The deferred's completion handler: its value (or the failure reading it) completes the future.
                try { ((CompletableFuture) this.b).complete(((Deferred) this.c).getCompleted()); } catch (Throwable failure) { ((CompletableFuture) this.b).completeExceptionally(failure); }
                return kotlin.Unit.INSTANCE;
        }
    }
}
