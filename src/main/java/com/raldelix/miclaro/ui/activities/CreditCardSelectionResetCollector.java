/*
 * Whenever the collected flow emits, clears the screen's inputs and then resets the view model;
 * the emitted value is ignored.
 */
package com.raldelix.miclaro.ui.activities;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Resets the inputs and the view model state on each emitted event.
 */
public final class CreditCardSelectionResetCollector implements FlowCollector {

    private final CreditCardSelectionActivity activity;

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Inputs are cleared before the view model reset, through a static helper that takes the
        // activity as its argument.
        CreditCardSelectionActivity.resetInputs(activity);
        activity.getViewModel().reset();
        return Unit.INSTANCE;
    }

    public CreditCardSelectionResetCollector(CreditCardSelectionActivity activity) {
        this.activity = activity;
    }

}
