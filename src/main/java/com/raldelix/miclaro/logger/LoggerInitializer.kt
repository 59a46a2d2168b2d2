package com.raldelix.miclaro.logger

import timber.log.Timber

object LoggerInitializer {
    
    /**
     * Plants exactly one tree per call. Calling it again adds a second tree, and every message is
     * then logged twice.
     */
    fun init(isDebugBuild: Boolean) {
        when {
            isDebugBuild -> {
                Timber.plant(DebugTree())
            }
            else -> {
                Timber.plant(ReleaseTree())
            }
        }
    }
    
    /**
     * Debug Tree that provides detailed logging for development.
     * Includes line numbers in the tag.
     */
    class DebugTree : Timber.DebugTree() {
        public override fun createStackElementTag(element: StackTraceElement): String {
            // The tag becomes the class tag plus the source line, e.g. "MainActivity:42".
            return super.createStackElementTag(element) + ":" + element.lineNumber
        }
    }
    
    /**
     * Release Tree that routes info, warning and error logs to Android LogCat.
     * Verbose and debug logs are dropped.
     */
    class ReleaseTree : Timber.Tree() {
        public override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Every other priority, including VERBOSE, DEBUG and ASSERT, falls through and is
            // dropped.
            when (priority) {
                android.util.Log.INFO -> android.util.Log.i(tag, message, t)
                android.util.Log.WARN -> android.util.Log.w(tag, message, t)
                android.util.Log.ERROR -> android.util.Log.e(tag, message, t)
            }
        }
    }
}
