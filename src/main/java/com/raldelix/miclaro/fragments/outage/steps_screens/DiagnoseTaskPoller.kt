/*
 * Polls a diagnose task until it reaches an end state, then hands the outage flow on.
 * fetchDiagnoseTask turns the callback-based GetDiagnoseStatusExecutor into a suspending call, and
 * pollDiagnoseTask branches on each result. Every end branch calls requestAutoDiagnose and then
 * cancels loopJob. Errors and unexpected statuses also dial the technical assistance flow tag.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.asynctask.outagereport.GetDiagnoseStatusExecutor
import com.raldelix.miclaro.domain.model.DiagnoseStatus
import com.raldelix.miclaro.domain.model.OutageDiagnoseTask
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.entities.users.UserData
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

// Polls the diagnose task every five seconds while the coroutine is active.
internal suspend fun AutoDiagnoseFragment.pollDiagnoseTask(taskId: String) {
    while (coroutineContext.isActive) {
        // Each pass suspends here until the callback resumes the continuation, so the five-second
        // gap is counted from when the previous answer arrived.
        when (val result = fetchDiagnoseTask(taskId)) {
            is Result.Error -> {
                showStatusMessage(DiagnoseStatus.TASK_FAILED)
                activityContract.onPhoneDialed(
                    "AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW"
                )
                requestAutoDiagnose(taskId)
                // This ends the loop only when loopJob is the job running this coroutine. If
                // loopJob is null, polling goes on after the delay.
                loopJob?.cancel()
            }
            is Result.Success -> {
                when (result.data.status) {
                    DiagnoseStatus.TASK_COMPLETED -> {
                        handleTaskReport(result.data)
                        handleDiagnoseTask(result.data)
                        requestAutoDiagnose(taskId)
                        loopJob?.cancel()
                    }
                    // In progress is the only status that keeps polling. Any other status except
                    // TASK_COMPLETED counts as a failure.
                    DiagnoseStatus.TASK_IN_PROGRESS -> {
                        handleTaskReport(result.data)
                    }
                    else -> {
                        handleTaskReport(result.data)
                        activityContract.onPhoneDialed(
                            "AUTO_DIAGNOSE_TECHNICAL_ASSISTANCE_FLOW"
                        )
                        requestAutoDiagnose(taskId)
                        loopJob?.cancel()
                    }
                }
            }
        }
        // With the 60000 ms cap from runDiagnoseTaskWithTimeout, at most twelve fetches fit: at 0,
        // 5, and so on up to 55 seconds.
        delay(5000L)
    }
}

/**
 * Suspends until OutageDiagnoseTaskCallback resumes cont. If it never does, the poll waits until
 * it is cancelled, for example by the timeout.
 */
private suspend fun AutoDiagnoseFragment.fetchDiagnoseTask(
    taskId: String,
): Result<OutageDiagnoseTask> = suspendCancellableCoroutine { cont ->
    GetDiagnoseStatusExecutor(
        requireActivity(),
        UserData.getInstance(context).customer.userId,
        taskId,
        OutageDiagnoseTaskCallback(cont),
    )
}
