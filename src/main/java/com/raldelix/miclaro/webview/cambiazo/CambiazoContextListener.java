/*
 * Runs the activity's one-time dependency injection as soon as a context becomes available,
 * through the listener the base constructor registers.
 */
package com.raldelix.miclaro.webview.cambiazo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CambiazoContextListener implements OnContextAvailableListener {
    final CambiazoActivityBase activity;

    public CambiazoContextListener(CambiazoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectDependencies();
    }
}
