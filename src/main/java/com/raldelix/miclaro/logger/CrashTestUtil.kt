/*
 * Drives a Logger through test scenarios for checking logging and crash reporting: one writes a
 * message at every level, two record exceptions without throwing, and one throws. Each method sets
 * its marker keys before logging or recording, so the keys are already set when the event is
 * reported. With MiClaroLogger in debug mode, keys and recorded exceptions are not sent to
 * Crashlytics.
 */
package com.raldelix.miclaro.logger

class CrashTestUtil(private val logger: Logger) {
    
    fun testAllLogLevels() {
        logger.setCustomKey("log_levels_test", true)
        
        logger.v("Verbose log test message")
        logger.d("Debug log test message")
        logger.i("Info log test message")
        logger.w("Warning log test message")
        logger.e("Error log test message")
        
        logger.i("All log levels tested successfully")
    }
    
    /**
     * Never returns normally; the RuntimeException propagates to the caller and ends the app
     * unless something catches it.
     */
    fun triggerActualCrash() {
        logger.setCustomKey("actual_crash_test", true)
        logger.setCustomKey("crash_timestamp", System.currentTimeMillis())
        
        logger.e("About to trigger actual crash for testing")
        
        throw RuntimeException("Actual crash test - this will crash the app!")
    }
    
    /**
     * Records the exception and keeps running, so it shows up as a non-fatal report rather than a
     * crash.
     */
    fun triggerNonFatalError() {
        logger.setCustomKey("test_non_fatal_error", true)
        logger.setCustomKey("error_timestamp", System.currentTimeMillis())
        
        val exception = IllegalStateException("Test non-fatal error for Firebase Crashlytics")
        logger.recordException(exception)
        logger.w("Non-fatal test error recorded")
    }
    
    /**
     * Does not throw; the exception is recorded here and again by the throwable overload of e, so
     * MiClaroLogger outside debug mode reports it twice.
     */
    fun triggerTestCrash() {
        logger.setCustomKey("test_crash_triggered", true)
        logger.setCustomKey("crash_timestamp", System.currentTimeMillis())
        logger.setUserId("test_user_crash_verification")
        
        val testException = RuntimeException("Test crash for Firebase Crashlytics verification")
        logger.recordException(testException)
        logger.e(testException, "Test crash triggered manually for Firebase verification")
    }
}
