package com.huawei.location.tiles.store;

import android.content.Context;
import android.os.PowerManager;

/**
 * Stand-in for an R8-merged static helper class that the shrinker placed in HMS Location's package
 * (com.huawei.hms:location, which no registry serves). Only the member the app calls: the legacy
 * menu asks e(context) whether the app is under battery optimisation.
 */
public final class f_2 {

    private f_2() {
    }

    /**
     * @return true when the system applies battery optimisation to this app, i.e. the app is not
     * on the power manager's ignore list; false when it is exempt or there is no power service.
     */
    public static boolean e(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        }
        return !powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
