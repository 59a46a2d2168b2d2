/*
 * Handles the reply to submitting the chosen number. On success it sets RESULT_OK on the host
 * activity with the selected number as an extra, then, if a listener was set, casts it to
 * ActionListener and its host to ManageLoginGoServiceActivity to call onDialogConfirmed, so that
 * host must be of that class. On error it shows a generic error dialog.
 */
package com.raldelix.miclaro.fragments;

import android.app.Activity;
import android.content.Intent;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.GenericTaskCallback;
import com.raldelix.miclaro.controller.ActionListener;
import com.raldelix.miclaro.controller.ManageLoginGoServiceActivity;
import com.raldelix.miclaro.networking.ApiResponse;
import com.raldelix.miclaro.utilities.AppUtils;

public final class SubscriptionSelectionCallback implements GenericTaskCallback {

    final ManageLoginGoServiceFragment fragment;

    public SubscriptionSelectionCallback(ManageLoginGoServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTaskCompletedSuccessfully(ApiResponse response) {
        Intent data = new Intent();
        // This key has the same value as ManageLoginGoServiceFragment.KEY_SELECTED_MSISDN.
        data.putExtra("selectedMsisdn",  ManageLoginGoServiceFragment.getSelectedMsisdn(fragment));

        ManageLoginGoServiceFragment.getHostActivity(fragment).setResult(Activity.RESULT_OK, data);


        if (ManageLoginGoServiceFragment.getOnLoginGoSubscriptionUpdatedListener(fragment) != null)
            ((ManageLoginGoServiceActivity) ((ActionListener) ManageLoginGoServiceFragment.getOnLoginGoSubscriptionUpdatedListener(fragment)).host).onDialogConfirmed();
    }

    @Override
    public final void onTaskCompletedWithError(ApiResponse response) {
        AppUtils.showSimpleDialog(ManageLoginGoServiceFragment.getHostActivity(fragment),
                R.string.empty_title,
                R.string.error_processing_request,
                R.string.close_capitalized);
    }

}
