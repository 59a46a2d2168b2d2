/*
 * Calls the activity's one-time injection step once its context becomes available.
 */
package com.raldelix.miclaro.controller;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

public final class ServiceAgreementContextListener implements OnContextAvailableListener {

    final ServiceAgreementDetailsBaseActivity activity;

    /**
     * The constructor takes the concrete activity, but the field is typed as the base class that
     * declares injectOnce.
     */
    public ServiceAgreementContextListener(@NonNull ServiceAgreementDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(@NonNull Context context) {
        activity.injectOnce();
    }
}
