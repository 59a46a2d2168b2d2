/*
 * Suspending callable that runs the fragment's diagnoseTaskTimeoutCoroutine for one task id on the
 * IO dispatcher, resuming its caller afterwards.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStopRunnable(
    private val fragment: AutoDiagnoseFragment,
    private val taskId: String
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            fragment.diagnoseTaskTimeoutCoroutine(taskId)
        }
    }
}
