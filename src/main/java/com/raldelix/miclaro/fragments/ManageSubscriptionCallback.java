/*
 * Handles the CMS lookup for the manage-service screen. On success it fills the options list and
 * the select-plan button text, then reveals the content. On failure it shows a generic error
 * dialog and leaves the content hidden.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.MapResultCallback;
import com.raldelix.miclaro.entities.payments.CmsMessageInformation;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class ManageSubscriptionCallback implements MapResultCallback {

    private final ManageLoginGoServiceFragment fragment;

    public ManageSubscriptionCallback(ManageLoginGoServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskCompletedSuccessfully(Map result) {

        String description = CmsMessageInformation.USER_MANAGE_SERVICE_MESSAGE.getValue();
        // A missing description key passes null to setupServiceOptionsList.
        ManageLoginGoServiceFragment.setupServiceOptionsList(fragment, (String) ((HashMap) result).get(description));
        // A missing button-text key passes null to setText.
        ManageLoginGoServiceFragment.getSelectPlanButton(fragment).setText((CharSequence) ((HashMap) result).get(CmsMessageInformation.MANAGE_LOGIN_GO_SUBSCRIPTION_BUTTON_TEXT.getValue()));
        // The content is revealed only after both the list and the button text are set.
        ManageLoginGoServiceFragment.revealContent(fragment);

    }

    @Override
    public void onTaskCompletedWithError(ApiResponse result) {

        int close = R.string.close;
        Activity hostActivity = ManageLoginGoServiceFragment.getHostActivity(fragment);
        int empty_title = R.string.empty_title;
        int error_message = R.string.error_processing_request;
        // The dialog uses the host Activity, and no retry is started from here.
        AppUtils.showDialog(hostActivity, empty_title, error_message, close);
    }
}
