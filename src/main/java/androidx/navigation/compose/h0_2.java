package androidx.navigation.compose;

import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.l5_2;
import androidx.compose.runtime.n4_2;

import app.core.UnitValue;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class h0_2 implements FlowCollector {

    final l5_2 $currentBackStack$delegate;
    final b2_2 $progress$delegate;
    final f2_2 $inPredictiveBack$delegate;

    public h0_2(l5_2 currentBackStackDelegate, f2_2 inPredictiveBackDelegate, b2_2 progressDelegate) {
        this.$currentBackStack$delegate = currentBackStackDelegate;
        this.$inPredictiveBack$delegate = inPredictiveBackDelegate;
        this.$progress$delegate = progressDelegate;
    }

    /**
     * A back event counts only when the current back stack holds more than one entry. With zero or
     * one entry it is ignored and no predictive back starts.
     */
    @Override
    public final Object emit(Object backEvent, kotlin.coroutines.Continuation continuation) {
        androidx.activity.BackEventCompat event = (androidx.activity.BackEventCompat)backEvent;
        if (((List)this.$currentBackStack$delegate.getValue()).size() > 1) {
            // The progress delegate is cast to n4_2, so a delegate of any other type throws
            // ClassCastException.
            this.$inPredictiveBack$delegate.setValue(Boolean.TRUE);
            ((n4_2)this.$progress$delegate).i(event.getProgress());
        }

        return UnitValue.INSTANCE;
    }
}
