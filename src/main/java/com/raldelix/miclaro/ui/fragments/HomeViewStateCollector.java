/*
 * Casts each flow value to CardsIntent and hands it, with the held fragment, to
 * CreditCardSelectionFragment.handleViewModelEvent. A value of any other type fails with
 * ClassCastException.
 */
package com.raldelix.miclaro.ui.fragments;

import com.raldelix.miclaro.presentation.viewmodels.CardsIntent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeViewStateCollector implements FlowCollector {
    CreditCardSelectionFragment fragment;

    public HomeViewStateCollector(CreditCardSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        CardsIntent it = (CardsIntent) value;
        CreditCardSelectionFragment.handleViewModelEvent(this.fragment, it);

        // Returning Unit.INSTANCE ends emit without suspending.
        return Unit.INSTANCE;
    }
}
