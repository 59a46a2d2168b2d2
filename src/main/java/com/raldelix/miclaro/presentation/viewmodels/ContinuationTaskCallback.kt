/*
 * Lets a suspending caller wait on a callback-style task by resuming the given continuation with a
 * Result. Success resumes with Result.success(Unit), and any error resumes with a failure, so the
 * caller never has to catch anything. Only a 403 also touches the shared UI state of the credit
 * card view model.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.networking.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.update

/**
 * Adapter from the task callbacks to a [CancellableContinuation] holding a [Result].
 * A 403 response also flags the view model's UI state before failing.
 */
internal class ContinuationTaskCallback(
    private val viewModel: CreditCardViewModel,
    private val continuation: CancellableContinuation<Result<Unit>>
) : GenericTaskCallback {

    override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {
        continuation.resume(Result.success(Unit))
    }

    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        // A 403 sets showSessionExpiredDialog before the continuation resumes, so the flag is
        // already in the UI state when the caller handles the failure.
        if (httpResponse.responseCode == 403) {
            viewModel._uiState.update { it.copy(showSessionExpiredDialog = true) }
            // The message is the localized generic error text, not the status code.
            continuation.resume(Result.failure(Exception(viewModel.context.getString(R.string.error_processing_request))))
        } else {
            // Any other error fails with the bare status code as its message; for example, a 500
            // response gives an exception whose message is "500".
            continuation.resume(Result.failure(Exception(httpResponse.responseCode.toString())))
        }
    }
}
