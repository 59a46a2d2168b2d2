/*
 * Receives a countdown's text updates and its completion for a RoamingOperationFragment. Each
 * result replaces the text of the given timer view. On completion it writes an encrypted entry to
 * the timer preferences under a key built from the line's service number, then asks the host
 * activity to query the roaming state again.
 */
package com.raldelix.miclaro.fragments.postpaidroaming;

import android.widget.TextView;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.asynctask.StringResultCallback;
import com.raldelix.miclaro.controller.PostpaidRoamingManagementActivity;

import com.raldelix.miclaro.utilities.AppUtils;

public final class RoamingTimerCallback implements StringResultCallback {

    final RoamingOperationFragment fragment;
    final TextView timerView;

    public RoamingTimerCallback(RoamingOperationFragment fragment,
                                TextView timerView) {
        this.fragment = fragment;
        this.timerView = timerView;
    }

    @Override
    public void onResultReceived(String result) {
        timerView.setText(result);
    }

    @Override
    public void onDone() {
        PostpaidRoamingManagementActivity roamingActivity = fragment.getRoamingActivity(fragment);
        // One key per line: the service number fills the %1$s slot, so entries of different lines
        // do not collide.
        String timerKey = String.format("com.raldelix.miclaro.POSTPAID_ROAMING_TIMER_PERSISTENCE_INFO_FOR_SUBSCRIPTION_%1$s",
                fragment.getSubscription(fragment).getServiceNumber());
        AppUtils.storeEncryptedString("com.claro.miclaro.TIMER_PREFERENCES",
                timerKey, fragment.getString(R.string.up_salt), roamingActivity);
        ((PostpaidRoamingManagementActivity) fragment.getInterfaceContract(fragment)).queryRoamingState();
    }

}
