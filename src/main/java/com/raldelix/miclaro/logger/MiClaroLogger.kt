/*
 * Implements Logger by sending every message to Timber, which forwards it to whatever trees are
 * planted. Throwables, the user id and custom keys go to the Crashlytics singleton only when
 * isDebugMode is false. Message-only overloads never reach Crashlytics. The throwable overloads
 * log through Timber first and then record, whatever the level. recordException records first and
 * then logs. In debug mode Timber output still happens but nothing is sent remotely.
 */
package com.raldelix.miclaro.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Concrete implementation of Logger that combines Timber for local logging
 * and Firebase Crashlytics for remote crash reporting.
 *
 * @param isDebugMode Whether the app is running in debug mode
 */
class MiClaroLogger(
    private val isDebugMode: Boolean
) : Logger {


    /**
     * Fetched at construction even in debug mode, so Firebase must already be initialized when
     * this logger is created.
     */
    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    override fun v(message: String, vararg args: Any?) {
        // Timber formats the message with args only when args are given, so a message containing a
        // literal % and no args is logged unchanged.
        Timber.v(message, *args)
    }

    override fun d(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    override fun i(message: String, vararg args: Any?) {
        Timber.i(message, *args)
    }

    override fun w(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    override fun e(message: String, vararg args: Any?) {
        Timber.e(message, *args)
    }

    /**
     * Records as a non-fatal even at verbose level; if ReleaseTree is planted, the Timber line is
     * dropped but the Crashlytics report is still made.
     */
    override fun v(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.v(throwable, message, *args)
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
    }

    override fun d(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.d(throwable, message, *args)
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
    }

    override fun i(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.i(throwable, message, *args)
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
    }

    override fun w(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.w(throwable, message, *args)
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
    }

    override fun e(throwable: Throwable, message: String, vararg args: Any?) {
        Timber.e(throwable, message, *args)
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
    }

    override fun recordException(throwable: Throwable) {
        // Reported before Timber runs, so the report is made even if a planted tree throws while
        // logging.
        if (!isDebugMode) {
            crashlytics.recordException(throwable)
        }
        
        // With no message, Timber logs the throwable's stack trace as the message.
        Timber.e(throwable)
    }

    override fun setUserId(userId: String) {
        // In debug mode the id is discarded, and nothing else keeps it.
        if (!isDebugMode) {
            crashlytics.setUserId(userId)
        }
    }

    /**
     * Each typed overload maps to the matching Crashlytics setCustomKey, so the value keeps its
     * type in reports; in debug mode every overload is a no-op.
     */
    override fun setCustomKey(key: String, value: String) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun setCustomKey(key: String, value: Boolean) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun setCustomKey(key: String, value: Int) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun setCustomKey(key: String, value: Long) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun setCustomKey(key: String, value: Float) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }

    override fun setCustomKey(key: String, value: Double) {
        if (!isDebugMode) {
            crashlytics.setCustomKey(key, value)
        }
    }
}
