/*
 * Forwards the context-available callback to the lite-login activity's one-time Hilt injection.
 */
package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class LiteLoginNumberContextListener implements OnContextAvailableListener {
    /**
     * Stored as the Hilt base type, where injectLiteLoginNumber is declared; the activity passed
     * to the constructor widens to it.
     */
    private final HiltLiteLoginNumberBase activity;
    public LiteLoginNumberContextListener(LiteLoginNumberNotRegisteredWithAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectLiteLoginNumber();
    }
}
