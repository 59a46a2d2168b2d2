/*
 * Bridges the callback-based ResultCallback to a suspended coroutine by resuming its continuation
 * with the result.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.asynctask.ResultCallback
import com.raldelix.miclaro.domain.model.OutageDiagnoseTask
import com.raldelix.miclaro.domain.model.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class OutageDiagnoseTaskCallback(
    private val continuation : CancellableContinuation<Result<OutageDiagnoseTask>>
) : ResultCallback {
    override fun onResult(result: Result<*>) {
        // After the first resume or a cancellation the continuation is no longer active, so any
        // later result is dropped.
        if (continuation.isActive) {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(result as Result<OutageDiagnoseTask>)
        }
    }

}
