/*
 * Starts a FinishDiagnoseTask for the given task id immediately on construction, with no task
 * parameters. The outcome reaches the caller only through the callback.
 */
package com.raldelix.miclaro.asynctask.outagereport

import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.fragments.outage.steps_screens.ContinuationResultCallback

class FinishDiagnoseExecutor(activity: FragmentActivity, customerId: String, taskId: String, callback: ContinuationResultCallback) {
    init {
        AsyncTaskExecutionHelper.executeTask(
            FinishDiagnoseTask.Task(activity, customerId, taskId, callback),
            *arrayOf<Void>()
        )
    }
}
