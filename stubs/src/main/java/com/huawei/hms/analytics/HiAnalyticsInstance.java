package com.huawei.hms.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for HUAWEI Analytics Kit's HiAnalyticsInstance (com.huawei.hms:hianalytics), which no
 * registry serves. Only the members the app calls. There is no HMS Core to upload to, so an event
 * is not sent anywhere; with HiAnalyticsTools.enableLog() it is written to the log, as the kit's
 * debug log does.
 */
public final class HiAnalyticsInstance {

    private static final String TAG = "HiAnalytics";
    private final Context context;

    HiAnalyticsInstance(Context context) {
        this.context = context;
    }

    public void onEvent(String eventId, Bundle params) {
        if (eventId == null || eventId.isEmpty()) {
            Log.w(TAG, "onEvent: empty event id, event dropped");
            return;
        }
        if (HiAnalyticsTools.isLogEnabled()) {
            Log.d(TAG, "onEvent " + eventId + " " + params + " (" + context.getPackageName() + ", HMS Core missing: not uploaded)");
        }
    }
}
