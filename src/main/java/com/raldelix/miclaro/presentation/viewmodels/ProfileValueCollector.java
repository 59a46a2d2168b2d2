/*
 * Collects integers from a flow and writes each one as the image resource id into HomeViewModel's
 * mutable UI state. The state is replaced by a copy that takes the new id through
 * HomeUiStateMaskedCopy.copy, and emit returns without suspending.
 */
package com.raldelix.miclaro.presentation.viewmodels;

import app.core.UnitValue;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileValueCollector implements FlowCollector {
    final HomeViewModel $viewModel;

    public ProfileValueCollector(HomeViewModel $viewModel) {
        this.$viewModel = $viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // The emitted value must be a Number; its intValue becomes the resource id.
        int imageResId = ((Number) value).intValue();
        MutableStateFlow flow = HomeViewModel.getMutableUiState(this.$viewModel);

        Object value$iv;
        Object updated$iv;
        // Read, copy, compare-and-set loop: if another writer changes the state between getValue
        // and compareAndSet, the set fails and the copy is rebuilt from the newer state, so that
        // update is not lost.
        do {
            value$iv = flow.getValue();
            HomeUiState current = (HomeUiState)value$iv;
            updated$iv = HomeUiStateMaskedCopy.copy(current,
                    false,
                    null,
                    imageResId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    false,
                    null,
                    null,
                    false,
                    0.0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    -5
            );
        } while(!flow.compareAndSet(value$iv, updated$iv));

        // emit yields no value, so it returns the Unit marker.
        return UnitValue.INSTANCE;
    }
}
