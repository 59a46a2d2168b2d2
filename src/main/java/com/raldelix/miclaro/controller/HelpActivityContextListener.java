/*
 * Runs the host activity's one-time inject() step once a Context is available;
 * HiltHelpActivityBase registers this listener from its constructor.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public final class HelpActivityContextListener implements OnContextAvailableListener {
    final HiltHelpActivityBase activity;
    public HelpActivityContextListener(HelpActivity activity) { this.activity = activity; }

    @Override
    public void onContextAvailable(@NonNull final Context context) {
        activity.inject();
    }
}
