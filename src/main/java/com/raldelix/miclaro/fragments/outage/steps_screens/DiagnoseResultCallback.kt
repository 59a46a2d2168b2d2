/*
 * Routes the outcome of a diagnose request back into AutoDiagnoseFragment. An error shows a
 * one-button message dialog, and accepting it is handled by StepActionDispatcher with kind 2. A
 * success starts the fragment's status loop with the task id from the result.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.asynctask.ResultCallback
import com.raldelix.miclaro.domain.model.OutageDiagnoseTask
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.utilities.AppUtils

class DiagnoseResultCallback(
    private val fragment: AutoDiagnoseFragment
) : ResultCallback {
    override fun onResult(result: Result<*>) {
        when (result) {
            is Result.Error -> {
                val activity = fragment.requireActivity()
                val message =
                    fragment.getString(com.raldelix.miclaro.R.string.error_processing_request)

                AppUtils.showMessageDialog(
                    activity,
                    com.raldelix.miclaro.R.string.empty_title,
                    message,
                    com.raldelix.miclaro.R.string.accept,
                    // kind 2: accepting closes the step through the fragment's contract.
                    StepActionDispatcher(fragment, 2)
                )
            }

            is Result.Success -> {
                // The success payload is cast to OutageDiagnoseTask, so any other data type throws
                // ClassCastException here.
                fragment.startStatusLoop((result.data as OutageDiagnoseTask).taskId)
            }
        }
    }
}
