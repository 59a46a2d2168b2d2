/*
 * Adapts a ResultCallback to a suspended coroutine: any result, whatever its outcome, resumes the
 * continuation, and results arriving after it is resumed or cancelled are ignored.
 */
package com.raldelix.miclaro.fragments.outage.steps_screens

import com.raldelix.miclaro.asynctask.ResultCallback
import com.raldelix.miclaro.domain.model.Result
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContinuationResultCallback(private val cont : CancellableContinuation<Unit>) : ResultCallback{
    override fun onResult(result: Result<*>) {
        if (cont.isActive) cont.resume(Unit)
    }
}
