/*
 * Starts the modem info task on construction with itself, the Activity, the identifiers and the
 * callback, and gives the task no params.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

public final class WifiModemInfoLauncher {
    public WifiModemInfoLauncher(Activity activity, String customerId, String subscriptionId, String serialNumber, ModemInfoCallback modemInfoCallback) {
        AsyncTaskExecutionHelper.executeTask(new WifiManagementGetModemInfoTask.Task(this, activity, customerId, subscriptionId, serialNumber, modemInfoCallback), new Void[0]);
    }
}
