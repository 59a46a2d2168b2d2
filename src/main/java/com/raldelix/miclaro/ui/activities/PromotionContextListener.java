/*
 * Forwards the context-available callback to PromotionActivity's one-time Hilt injection.
 */
package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class PromotionContextListener implements OnContextAvailableListener {
    /**
     * Held as the Hilt base type, which declares injectPromotion; the PromotionActivity argument
     * widens to it.
     */
    private final HiltPromotionActivityBase activity;
    public PromotionContextListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectPromotion();
    }
}
