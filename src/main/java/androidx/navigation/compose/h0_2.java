/*
 * Collects predictive-back events. Each event is checked against the current back stack size. When
 * going back is possible, the collector turns on the in-progress flag and copies the gesture's
 * progress into a float state. The three delegates are shared with whoever created the collector,
 * and they are only written here, never read except the back stack.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import app.core.UnitValue;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class h0_2 implements FlowCollector {

    final State $currentBackStack$delegate;
    final MutableFloatState $progress$delegate;
    /**
     * Only ever set to TRUE by this collector. Clearing it back to false is left to other code.
     */
    final MutableState $inPredictiveBack$delegate;

    public h0_2(State currentBackStackDelegate, MutableState inPredictiveBackDelegate, MutableFloatState progressDelegate) {
        this.$currentBackStack$delegate = currentBackStackDelegate;
        this.$inPredictiveBack$delegate = inPredictiveBackDelegate;
        this.$progress$delegate = progressDelegate;
    }

    @Override
    public final Object emit(Object backEvent, kotlin.coroutines.Continuation continuation) {
        androidx.activity.BackEventCompat event = (androidx.activity.BackEventCompat)backEvent;
        // With one entry or none there is nothing to go back to, so the event is dropped and
        // neither state changes. Example: a stack of two entries and an event progress of 0.4 set
        // the flag to true and the progress to 0.4.
        if (((List)this.$currentBackStack$delegate.getValue()).size() > 1) {
            this.$inPredictiveBack$delegate.setValue(Boolean.TRUE);
            ((SnapshotMutableFloatStateImpl)this.$progress$delegate).setFloatValue(event.getProgress());
        }

        // The progress state must really be a SnapshotMutableFloatStateImpl. Any other
        // MutableFloatState throws ClassCastException above.
        return UnitValue.INSTANCE;
    }
}
