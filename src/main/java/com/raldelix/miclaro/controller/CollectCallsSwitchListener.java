/*
 * Reacts to the collect-calls switch. It enables or disables the adapter's views to match the new
 * state, then asks the user to confirm the change. A CollectCallsAuthRetryCallback receives the
 * user's answer.
 */
package com.raldelix.miclaro.controller;

import android.os.AsyncTask;
import android.widget.CompoundButton;

import com.raldelix.miclaro.R;
import com.raldelix.miclaro.utilities.AppUtils;

public final class CollectCallsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final CollectCallsActivity activity;

    public CollectCallsSwitchListener(CollectCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While the generic collect-calls task is running, a toggle is ignored completely. The
        // views are not changed and no dialog opens, so the switch's new state is not acted on.
        if (CollectCallsActivity.getGenericCollectCallsAsyncTask(activity).getStatus() !=
                AsyncTask.Status.RUNNING) {
            CollectCallsActivity.getCollectCallsAdapter(activity).setEnableViews(isChecked);
            String dialogMessage;
            if (isChecked) dialogMessage = this.activity.getString(
                    R.string.authorized_collect_calls_confirmation_message);
            else dialogMessage = this.activity.getString(
                    R.string.unauthorized_collect_calls_confirmation_message);
            AppUtils.showConfirmationDialog(this.activity, null, true, dialogMessage,
                    new CollectCallsAuthRetryCallback(this.activity));
        }
    }
}
