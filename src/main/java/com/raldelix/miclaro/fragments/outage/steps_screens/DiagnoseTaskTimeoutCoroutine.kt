package com.raldelix.miclaro.fragments.outage.steps_screens

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// Gives up polling after one minute and falls back to technical assistance.
internal suspend fun AutoDiagnoseFragment.runDiagnoseTaskWithTimeout(taskId: String) {
    try {
        // Stops polling after 60000 ms.
        withTimeout(60000L) {
            pollDiagnoseTask(taskId)
        }
    } catch (e: TimeoutCancellationException) {
        activityContract.onPhoneDialed("AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW")
        requestAutoDiagnose(taskId)
        loopJob?.cancel()
    }
}
