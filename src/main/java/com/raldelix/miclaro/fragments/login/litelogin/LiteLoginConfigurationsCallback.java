/*
 * Reacts to the app-configuration load for the lite-login token screen. On success it sets the
 * token length the fragment expects and then loads the background image. On error it shows a
 * generic error dialog, but only while the host activity is present and not finishing. Both paths
 * do nothing once the fragment is no longer added, so late results never touch a detached screen.
 */
package com.raldelix.miclaro.fragments.login.litelogin;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.AppConfigurationsCallback;
import com.raldelix.miclaro.entities.payments.AppConfigurations;
import com.raldelix.miclaro.networking.ApiResponse;

public class LiteLoginConfigurationsCallback implements AppConfigurationsCallback {

    final LiteLoginRequestTokenFragment liteLoginFragment;


    @Override
    public void onAppConfigurationsLoaded(AppConfigurations appConfigurations) {
        if (!this.liteLoginFragment.isAdded())
            return;
        // A length of 0 means the configuration gave none, so 6 is used: a configured 4 stays 4,
        // and 0 becomes 6.
        int validationKeyLength = appConfigurations.getValidations().getLiteTokenLength() != 0 ? appConfigurations.getValidations().getLiteTokenLength() : 6;
        LiteLoginRequestTokenFragment.setValidationKeyLength(this.liteLoginFragment, validationKeyLength);
        LiteLoginRequestTokenFragment.loadBackgroundImage(this.liteLoginFragment);
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse errorResponse) {
        if (!this.liteLoginFragment.isAdded())
            return;

        if (LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment) != null && !LiteLoginRequestTokenFragment.getHostActivity(this.liteLoginFragment).isFinishing()) {
            LiteLoginRequestTokenFragment.showErrorDialog(this.liteLoginFragment, this.liteLoginFragment.getString(R.string.error_processing_request));
        }
    }

    public LiteLoginConfigurationsCallback(LiteLoginRequestTokenFragment liteLoginRequestTokenFragment) {
        this.liteLoginFragment = liteLoginRequestTokenFragment;
    }
}
