/*
 * Forwards the activity's context-available event to injectIfNeeded, so injection runs when the
 * activity gains a context.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RefillBalanceContextListener implements OnContextAvailableListener {
    final RefillBalanceBaseActivity activity;

    public RefillBalanceContextListener(RefillBalanceActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        this.activity.injectIfNeeded();
    }
}
