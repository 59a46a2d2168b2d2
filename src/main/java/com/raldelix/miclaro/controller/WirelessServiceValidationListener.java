/*
 * Handles the end of wireless service validation: onCancel clears the in-memory cache, tracks the
 * registration event and shows an information dialog saying the service was validated, whose close
 * button uses an ActionListener built with the activity and 26; onError does nothing.
 */
package com.raldelix.miclaro.controller;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.cachehandling.MemoryCache;
import com.raldelix.miclaro.controller.register.TokenValidationErrorFragment;
import com.raldelix.miclaro.controller.register.TokenValidationErrorListener;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Listener callback to inform the user that the service has been validated successfully.
 */
public final class WirelessServiceValidationListener implements TokenValidationErrorListener {

    final WirelessServiceRegistrationActivity activity;

    public WirelessServiceValidationListener(WirelessServiceRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        MemoryCache.getInstance().clear();
        activity.trackRegistrationEvent(activity.getString(R.string.register_service_wireless_service_validated_event_name));
        AppUtils.showInformationDialog(
                activity,
                R.string.information,
                activity.getString(R.string.service_validated_successfully),
                R.string.close_capitalized,
                new ActionListener(activity, 26)
        );
    }

    /**
     * Token errors are ignored, so this listener never shows an error screen.
     */
    @Override
    public void onError(TokenValidationErrorFragment.TokenError error, boolean shouldRequestNewToken) {}

}
