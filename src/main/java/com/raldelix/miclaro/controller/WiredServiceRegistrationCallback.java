/*
 * Finishes wired-service registration. On completion the in-memory cache is cleared, a
 * validated-service event is tracked, and a confirmation dialog is shown. The dialog's button goes
 * to a fresh instance of this class, so pressing it calls the activity's onDialogConfirmed.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.MemoryCache;
import com.raldelix.miclaro.controller.register.ResultCallback;
import com.raldelix.miclaro.customviews.dialogs.CustomAlertDialog;
import com.raldelix.miclaro.customviews.dialogs.DialogButtonCallback;
import com.raldelix.miclaro.utilities.AppUtils;

public final class WiredServiceRegistrationCallback
    implements
        ResultCallback,
        DialogButtonCallback {

    public final WiredServiceRegistrationActivity activity;

    public WiredServiceRegistrationCallback(WiredServiceRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onButtonClicked(CustomAlertDialog dialog) {

        this.activity.onDialogConfirmed();
    }

    @Override
    public void onComplete() {

        // The cache is cleared through the shared MemoryCache instance before the event is tracked
        // or the dialog is shown.
        MemoryCache.getInstance().clear();
        this.activity.trackRegistrationEvent(this.activity.getString(R.string.register_service_wired_service_validated_event_name));

        // The dialog gets a new callback bound to the same activity, so its button press ends in
        // onButtonClicked rather than running onComplete again.
        AppUtils.showMessageDialog(
                this.activity,
                R.string.information,
                this.activity.getString(R.string.service_validated_successfully),
                R.string.accept,
                new WiredServiceRegistrationCallback(this.activity));
    }
}
