/*
 * Reacts to every change of the free-navigation switch. It first updates the status text for the
 * new checked state, then requests a password whose result goes to a new
 * ActivateFreeNavigationAuthCallback for the same activity.
 */
package com.raldelix.miclaro.controller;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.utilities.AppUtils;

public final class FreeNavigationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ActivateFreeNavigationForPrepaidAndControlActivity activity;

    public FreeNavigationSwitchListener(@NonNull ActivateFreeNavigationForPrepaidAndControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateStatusText(isChecked);
        AppUtils.requestPassword(activity, new ActivateFreeNavigationAuthCallback(activity));
    }
}
