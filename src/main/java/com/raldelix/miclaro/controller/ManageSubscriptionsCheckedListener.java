/*
 * Routes toggles of the two content-subscription switches, told apart by view ID, to
 * ManageContentSubscriptionsActivity. While the subscriptions-loading AsyncTask is RUNNING, a
 * toggle is undone by restoring that switch's stored current value. Otherwise the activity is
 * asked to confirm the matching ACCEPT_SUBSCRIPTIONS or ACCEPT_ADVERTISING action. A view with any
 * other ID is ignored.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.raldelix.miclaro.R;

public final class ManageSubscriptionsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ManageContentSubscriptionsActivity activity;

    public ManageSubscriptionsCheckedListener(final @NonNull ManageContentSubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.accept_subscriptions_switch) {
            // setChecked with the stored value fires this listener again. Because the task is
            // still RUNNING, that nested call restores the same value, and since the state no
            // longer changes, no further callback follows.
            if (ManageContentSubscriptionsActivity.getGetContentSubscriptionsAsyncTask(activity).getStatus()
                    .equals(AsyncTask.Status.RUNNING)) {
                // Subscriptions are still loading: restore the previous switch value
                ManageContentSubscriptionsActivity.getAcceptSubscriptionsSwitch(activity).setChecked(
                        ManageContentSubscriptionsActivity.getAcceptSubscriptionsSwitchCurrentValue(activity));
            } else {
                // This branch is reached when the task is PENDING or FINISHED, and this listener
                // leaves the switch in its new state.
                ManageContentSubscriptionsActivity.confirmContentSubscriptionAction(activity,
                        ContentSubscriptionAction.ACCEPT_SUBSCRIPTIONS);
            }
        } else if (id == R.id.accept_advertising_switch) {
            if (ManageContentSubscriptionsActivity.getGetContentSubscriptionsAsyncTask(activity).getStatus()
                    .equals(AsyncTask.Status.RUNNING)) {
                // Subscriptions are still loading: restore the previous switch value
                ManageContentSubscriptionsActivity.getAcceptAdvertisingSwitch(activity).setChecked(
                        ManageContentSubscriptionsActivity.getAcceptAdvertisingSwitchCurrentValue(activity));
            } else {
                ManageContentSubscriptionsActivity.confirmContentSubscriptionAction(activity,
                        ContentSubscriptionAction.ACCEPT_ADVERTISING);
            }
        }
    }
}
