/*
 * Runs one-time injection for the collect calls screen as soon as AndroidX reports that its
 * context is available.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Calls {@link InjectableActivityBase#injectOnce()} once the context is available.
 */
public final class CollectCallsCloseListener implements OnContextAvailableListener {

    final InjectableActivityBase activity;

    public CollectCallsCloseListener(CollectCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The field is typed as the injectable base class, but the constructor only accepts the
        // collect calls screen.
        activity.injectOnce();
    }
}
