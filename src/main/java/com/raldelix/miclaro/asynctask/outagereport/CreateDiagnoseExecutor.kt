/*
 * Starts a CreateDiagnoseTask as soon as it is constructed, passing no task parameters. The object
 * keeps no reference to the task, so results arrive only through the callback.
 */
package com.raldelix.miclaro.asynctask.outagereport

import androidx.fragment.app.FragmentActivity
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.fragments.outage.steps_screens.DiagnoseResultCallback

class CreateDiagnoseExecutor(activity: FragmentActivity, customerId: String, msisdn: String, callback: DiagnoseResultCallback) {
    init {
        AsyncTaskExecutionHelper.executeTask(
            CreateDiagnoseTask.Task(activity, customerId, msisdn, callback),
            *arrayOf<Void>()
        )
    }
}
