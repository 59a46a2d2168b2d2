/*
 * Starts a GetDiagnoseStatusTask for the given task id the moment it is constructed, with no task
 * parameters. The status arrives only through the callback.
 */
package com.raldelix.miclaro.asynctask.outagereport

import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.fragments.outage.steps_screens.OutageDiagnoseTaskCallback

internal class GetDiagnoseStatusExecutor(
    activity: FragmentActivity,
    customerId: String,
    taskId: String,
    callback: OutageDiagnoseTaskCallback
) {
    init {
        AsyncTaskExecutionHelper.executeTask(
            GetDiagnoseStatusTask.Task(activity, customerId, taskId, callback),
            *arrayOf<Void>()
        )
    }
}
