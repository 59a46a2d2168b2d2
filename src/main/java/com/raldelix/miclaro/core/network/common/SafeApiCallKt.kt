/*
 * Runs a suspend block and turns its outcome into a Result. Timeouts and unknown hosts become
 * network errors, and every other throwable becomes Unknown.
 */
@file:JvmName("SafeApiCallKt")

package com.raldelix.miclaro.core.network.common

import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal suspend fun <T> executeSafely(block: suspend () -> T): Result<T> {
    return try {
        Result.Success(block())
    } catch (exception: Throwable) {
        exception.printStackTrace()
        // Cancellation is rethrown so coroutine cancellation keeps propagating instead of turning
        // into an error result.
        if (exception is CancellationException) throw exception

        when (exception) {
            is SocketTimeoutException -> Result.Error(AppError.NetworkError.ConnectionInterrupted)
            is UnknownHostException -> Result.Error(AppError.NetworkError.NoConnection)

            else -> Result.Error(AppError.Unknown)
        }
    }
}
