package com.huawei.hms.analytics;

/**
 * Stand-in for HUAWEI Analytics Kit's HiAnalyticsTools (com.huawei.hms:hianalytics), which no
 * registry serves. Only the members the app calls.
 */
public final class HiAnalyticsTools {

    private static volatile boolean logEnabled;

    private HiAnalyticsTools() {
    }

    /** Turns on the kit's debug log: events handed to HiAnalyticsInstance are then logged. */
    public static void enableLog() {
        logEnabled = true;
    }

    static boolean isLogEnabled() {
        return logEnabled;
    }
}
