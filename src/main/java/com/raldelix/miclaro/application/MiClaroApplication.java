/*
 * Application subclass that, at process start, sets up Firebase, lets the base class run its
 * injection, then starts Flurry, Joda-Time and EmojiCompat in that order. Two static helpers
 * report whether Google Play services or Huawei Mobile Services can be used on the device, and
 * both return false for a null context. A failure while building the Flurry agent is caught, so
 * the later setup steps still run.
 */
package com.raldelix.miclaro.application;

import android.content.Context;
import android.util.Log;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;

import com.raldelix.miclaro.BaseMiClaroApplication;
import com.raldelix.miclaro.BuildConfig;
import com.raldelix.miclaro.logger.LoggerProvider;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryPerformance;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.huawei.hms.api.HuaweiApiAvailability;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import logging.Logger;

public class MiClaroApplication extends BaseMiClaroApplication {

    /**
     * Set by SingletonComponentImpl.injectMiClaroApplication during super.onCreate.
     */
    @Inject
    public LoggerProvider loggerProvider;

    /**
     * Only a status of zero, the success code of GoogleApiAvailability, counts as available;
     * statuses such as missing or outdated services return false.
     */
    public static boolean isGmsAvailable(Context context) {
        return context != null &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Same check as the Google one: only a zero status from HuaweiApiAvailability means the
     * services can be used.
     */
    public static boolean isHuaweiAvailable(Context context) {
        return context != null &&
                HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0;
    }

    @Override
    public final void onCreate() {
        // Firebase comes first: the injection in super.onCreate builds the logger, which holds
        // FirebaseCrashlytics.
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Building the app only when none exists avoids creating the default FirebaseApp
            // twice, which Firebase rejects with an exception.
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(BuildConfig.FIREBASE_APPLICATION_ID)
                    .setApiKey(BuildConfig.FIREBASE_API_KEY)
                    .setProjectId(BuildConfig.FIREBASE_PROJECT_ID)
                    .build());
        }
        super.onCreate();

        // Flurry setup has its own try block so a failure here does not skip the Joda-Time and
        // EmojiCompat steps.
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
        // Loads the Joda-Time zone data for Android; it must run before any Joda date code.
        JodaTimeAndroid.init(getApplicationContext());
        // EmojiCompat, which androidx.startup would set up: the downloadable emoji font when a font
        // provider exists, otherwise an instance whose load has failed (texts stay unchanged).
        EmojiCompat.Config emojiConfig = DefaultEmojiCompatConfig.create(this);
        // The anonymous subclass is required because the EmojiCompat.Config constructor is
        // protected.
        if (emojiConfig == null) {
            emojiConfig = new EmojiCompat.Config(callback -> callback.onFailed(
                    new IllegalStateException("No emoji font provider on this device"))) {
            };
        }
        // Installs the config as the process-wide EmojiCompat instance; with the fallback config
        // its load fails at once.
        EmojiCompat.init(emojiConfig);
    }
}
