/*
 * Reacts to each flow value by opening card registration through the held fragment, then telling
 * that fragment's view model to cancel the pending navigation to register. The emitted value
 * itself is ignored.
 */
package com.raldelix.miclaro.ui.fragments;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HomeRefreshCollector implements FlowCollector {
    CreditCardSelectionFragment fragment;

    public HomeRefreshCollector(CreditCardSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        CreditCardSelectionFragment.launchRegisterCard(this.fragment);
        this.fragment.getViewModel().cancelNavigateToRegister();

        // Returning Unit.INSTANCE ends emit without suspending.
        return Unit.INSTANCE;
    }
}
