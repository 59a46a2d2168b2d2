/*
 * Starts the SSID change task as soon as it is constructed. It passes itself, the Activity, the
 * three identifiers, the three settings and the listener, and gives the task no params.
 */
package com.raldelix.miclaro.asynctask;

import android.app.Activity;

public final class ChangeSsidLauncher {
    public ChangeSsidLauncher(Activity activity, String customerId, String subscriptionId, String serialNumber, String firstSetting, String secondSetting, String thirdSetting, ConnectionResultListener connectionResultListener) {
        AsyncTaskExecutionHelper.executeTask(new WifiManagementChangeSSIDTask.Task(this, activity, customerId, subscriptionId, serialNumber, firstSetting, secondSetting, thirdSetting, connectionResultListener), new Void[0]);
    }
}
