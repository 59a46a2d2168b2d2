/*
 * Forwards the context-available callback to the activity's one-time Hilt injection.
 */
package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class CreditCardSelectionContextListener implements OnContextAvailableListener {
    /**
     * Typed as the Hilt base because injectCreditCardSelection is declared there; the
     * CreditCardSelectionActivity passed to the constructor widens to it.
     */
    private final HiltCreditCardSelectionBase activity;
    public CreditCardSelectionContextListener(CreditCardSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectCreditCardSelection();
    }
}
