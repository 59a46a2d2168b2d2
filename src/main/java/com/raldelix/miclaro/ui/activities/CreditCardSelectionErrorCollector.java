/*
 * For each value from the flow it collects, opens a survey for the view model's current
 * transaction type and ignores the value itself.
 */
package com.raldelix.miclaro.ui.activities;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.controller.qualtrics.QualtricsSurveyLauncher;
import com.raldelix.miclaro.presentation.viewmodels.CreditCardSelectionUiState;
import com.raldelix.miclaro.types.TransactionType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Starts the Qualtrics survey for the current transaction type on each emitted event.
 */
public final class CreditCardSelectionErrorCollector implements FlowCollector {

    private final CreditCardSelectionActivity activity;

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Reads the empty_field string resource and passes it as the launcher's second argument.
        String errorArgs = activity.getString(R.string.empty_field);
        TransactionType currentTransactionType = activity.getViewModel().getUiState().getValue().getTransactionType();
        // Falls back to REGISTER_CARD when the UI state holds no transaction type, so the launcher
        // never receives null here.
        if (currentTransactionType == null) {
            currentTransactionType = TransactionType.REGISTER_CARD;
        }
        // The launcher is built only for its effect, and the instance is not kept.
        new QualtricsSurveyLauncher( activity, errorArgs, currentTransactionType, null, null);
        // Returns Unit rather than suspending, so each value is handled synchronously.
        return Unit.INSTANCE;
    }

    public CreditCardSelectionErrorCollector(CreditCardSelectionActivity activity) {
        this.activity = activity;
    }

}
