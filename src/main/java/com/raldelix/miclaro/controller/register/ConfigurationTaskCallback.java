/*
 * Reacts to the app configuration load for the wireless service screen. It sets the token length
 * from the configuration and then starts loading the CMS messages. On failure it shows a generic
 * error dialog and loads nothing further.
 */
package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class ConfigurationTaskCallback implements AppConfigurationsCallback {

    final WirelessServiceValidationFragment fragment;
    final View fragmentView;

    public ConfigurationTaskCallback(WirelessServiceValidationFragment fragment, View fragmentView) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
    }

    @Override
    public final void onAppConfigurationsLoaded(AppConfigurations configurations) {
        final int tokenLength = configurations.getValidations().getLiteTokenLength();
        // A configured length of 0 counts as unset and falls back to 6: a value of 8 stays 8,
        // while 0 becomes 6.
        final int length = tokenLength != 0 ? tokenLength : 6;
        // The length is stored before loadCmsMessages runs, so it is already in place for the next
        // step.
        WirelessServiceValidationFragment.setTokenLength(this.fragment, length);
        this.fragment.loadCmsMessages(this.fragmentView);
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showErrorDialog(WirelessServiceValidationFragment.getActivityContext(this.fragment), R.string.empty_title,
                R.string.error_processing_request, R.string.accept);
    }

}
