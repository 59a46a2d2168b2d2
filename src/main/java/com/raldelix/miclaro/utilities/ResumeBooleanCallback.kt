/*
 * Lets a coroutine wait on the callback-based existence task by resuming its Continuation. A task
 * error resumes with false, so the caller cannot tell a failure from a negative result.
 */
package com.raldelix.miclaro.utilities

import com.raldelix.miclaro.utilities.AppUtils.logError
import android.util.Log
import com.raldelix.miclaro.asynctask.BooleanResultCallback
import com.raldelix.miclaro.asynctask.VerifyFullUserExistenceTask
import com.raldelix.miclaro.networking.ApiResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Clase auxiliar para envolver el callback del Task y reanudar la corrutina
internal class ResumeBooleanCallback(
    private val continuation: Continuation<Boolean>
) :
    BooleanResultCallback {
    override fun onBooleanResult(wasSuccessful: Boolean) {
        // Resuming a Continuation twice throws IllegalStateException, so the task must report
        // through only one of these methods, and only once.
        continuation.resume(wasSuccessful)
    }

    /**
     * The error is logged only when a message is present, and the waiting coroutine always
     * resumes.
     */
    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        if (httpResponse.getMessageError() != null && httpResponse.getMessageError().message != null) {
            logError(
                Log.ERROR,
                VerifyFullUserExistenceTask::class.java.name,
                httpResponse.getMessageError().message
            )
        }
        continuation.resume(false)
    }
}
