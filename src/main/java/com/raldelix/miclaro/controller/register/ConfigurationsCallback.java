package com.raldelix.miclaro.controller.register;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

/**
 * Callback receiving the app configurations required by {@link EmailValidationFragment}.
 */
public final class ConfigurationsCallback implements AppConfigurationsCallback
{

    // Outer class.
    final EmailValidationFragment fragment;

    // Views.
    final View fragmentView;


    /**
     * Constructs a callback receiving the app configurations required by {@link EmailValidationFragment}.
     */
    public ConfigurationsCallback(EmailValidationFragment fragment, View fragmentView)
    {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
    }

    /**
     * The resend time is set before the messages load, so it is in place once the content is
     * shown.
     */
    @Override
    public void onAppConfigurationsLoaded(AppConfigurations appConfigurations)
    {
        // Fall back to one minute when no resend time is configured.
        EmailValidationFragment.setResendTokenTime(this.fragment, appConfigurations.getValidations().getEmailConfirmationResendTokenTimeInMillis() != 0
            ? appConfigurations.getValidations().getEmailConfirmationResendTokenTimeInMillis()
            : 1000 * 60);

        EmailValidationFragment.loadCmsMessages(this.fragment, this.fragmentView);
    }

    /**
     * A configuration failure stops here, so the CMS messages are never loaded.
     */
    @Override
    public void onTaskCompletedWithError(ApiResponse response)
    {
        AppUtils.showErrorDialog(EmailValidationFragment.getHostActivity(this.fragment), R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized);
    }
}
