/*
 * Wraps a callback-based AsyncTaskLauncher request for a user in a suspending call. The success
 * callback yields true and the error callback yields false. invoke also turns any exception other
 * than cancellation into false.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.asynctask.AsyncTaskLauncher
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.networking.ApiResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ValidatePasswordUseCase(private val context: Context) {

    /**
     * Suspends until one of the two callbacks resumes the continuation. The launcher receives the
     * context, the user and the callback.
     */
    private suspend fun validatePasswordRequest(
        user: String
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        AsyncTaskLauncher(context, user, object : GenericTaskCallback {
            override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) =
                continuation.resume(true)
            override fun onTaskCompletedWithError(httpResponse: ApiResponse) =
                continuation.resume(false)
        })
    }

    /**
     * Any exception from the request other than cancellation becomes false.
     */
    suspend operator fun invoke(user: String): Boolean = try {
        validatePasswordRequest(user)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being reported as
        // false.
        throw e
    } catch (e: Exception) {
        false
    }

}
