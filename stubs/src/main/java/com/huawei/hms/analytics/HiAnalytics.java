package com.huawei.hms.analytics;

import android.content.Context;

/**
 * Stand-in for HUAWEI Analytics Kit's HiAnalytics (com.huawei.hms:hianalytics), which no registry
 * serves. Only the members the app calls: one analytics instance per process.
 */
public final class HiAnalytics {

    private static HiAnalyticsInstance instance;

    private HiAnalytics() {
    }

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance(context.getApplicationContext());
        }
        return instance;
    }
}
