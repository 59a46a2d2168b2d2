/*
 * Forwards the context-available callback to MenuActivity's injectMenu, which performs the Hilt
 * member injection once.
 */
package com.raldelix.miclaro.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the activity once its context becomes available.
 */
public final class MenuContextListener implements OnContextAvailableListener {
    /**
     * Typed as HiltMenuActivityBase because injectMenu is declared there.
     */
    private final HiltMenuActivityBase activity;
    public MenuContextListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectMenu();
    }
}
