package com.raldelix.miclaro.application;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.common.d_2;
import com.huawei.hms.api.HuaweiApiAvailability;

import base.BaseApplication;

import net.danlew.android.joda.JodaTimeAndroid;

import logging.Logger;

public class MiClaroApplication extends BaseApplication {

    /**
     * False for a null context; true only when the check returns 0.
     */
    public static boolean isGmsAvailable(Context context) {
        return context != null &&
                d_2.d.f(context) == 0;
    }

    /**
     * HMS reports 0 when its services are usable; a null context gives false.
     */
    public static boolean isHuaweiAvailable(Context context) {
        return context != null &&
                HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // A Flurry setup failure is logged and swallowed so application startup continues.
        try {
            // configure Flurry
            new FlurryAgent.Builder()
                    .withDataSaleOptOut(false)
                    .withCaptureUncaughtExceptions(true)
                    .withIncludeBackgroundSessionsInMetrics(true)
                    .withLogEnabled(false)
                    .withLogLevel(Log.VERBOSE)
                    .withPerformanceMetrics(FlurryPerformance.ALL)
                    .build(this, "FLURRY_API_KEY_PLACEHOLDER");
            Logger.log(MiClaroApplication.class, "onCreate", "FlurryAgent");
        } catch (Exception e) {
            Logger.log(MiClaroApplication.class, "onCreate", "FlurryAgent");
            e.getMessage();
            Logger.log(MiClaroApplication.class, "onCreate", "FlurryAgent - Exception");
        }
        // Runs whether or not Flurry setup succeeded.
        JodaTimeAndroid.init(getApplicationContext());
    }
}
