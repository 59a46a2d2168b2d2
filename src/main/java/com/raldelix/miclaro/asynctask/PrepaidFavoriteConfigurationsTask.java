package com.raldelix.miclaro.asynctask;

import android.app.Activity;

/**
 * Loads the app configurations for the prepaid favorite screen: from the memory cache when they
 * are there, otherwise from the server (see AppConfigurationsLoader).
 */
public final class PrepaidFavoriteConfigurationsTask {

    public PrepaidFavoriteConfigurationsTask(Activity activity, boolean showLoadingDialog, AppConfigurationsCallback callback) {
        new AppConfigurationsLoader(activity, showLoadingDialog, callback);
    }
}
