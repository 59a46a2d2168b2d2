/*
 * Shows an activate roaming button on TransactionSuccessfulActivity only when the loaded postpaid
 * roaming info reports roaming active neither on data nor on voice; otherwise, and on errors, the
 * button is left as it is.
 */
package com.raldelix.miclaro.controller;

import android.view.View;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.PostpaidRoamingCallback;
import com.raldelix.miclaro.entities.subscriptions.PostpaidRoaming.PostpaidRoamingInfo;
import com.raldelix.miclaro.networking.ApiResponse;

/**
 * Callback that offers to activate roaming when it is active neither on data nor on voice.
 */
public final class PostpaidRoamingCallback2 implements PostpaidRoamingCallback {

    final TransactionSuccessfulActivity activity;

    public PostpaidRoamingCallback2(TransactionSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostpaidRoamingInfoLoaded(PostpaidRoamingInfo roamingInfo) {
        if(!roamingInfo.isActiveOnData() && !roamingInfo.isActiveOnVoice()) {
            // The button is only made visible here, never hidden, so its initial visibility
            // decides what is shown in the other cases.
            TransactionSuccessfulActivity.getActivateRoamingButton(activity).setVisibility(View.VISIBLE);
            TransactionSuccessfulActivity.getActivateRoamingButton(activity).setText(R.string.activate_roaming);
        }
    }

    @Override
    public void onTaskCompletedWithError(ApiResponse apiResponse) {}
}
