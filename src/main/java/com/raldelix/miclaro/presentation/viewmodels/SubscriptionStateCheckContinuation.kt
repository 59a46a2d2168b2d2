package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import com.raldelix.miclaro.asynctask.VerifyFullUserExistenceTask
import com.raldelix.miclaro.utilities.LiteLoginFlowHelper
import com.raldelix.miclaro.utilities.ResumeBooleanCallback
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.update

/**
 * Checks whether the lite user already has a full account for the first subscription
 * and stores the result in the menu UI state.
 */
internal suspend fun checkSubscriptionState(viewModel: MenuViewModel, activity: Activity) {
    val isLiteUser = viewModel.customer2.isLiteUser()

    val verifyTarget = LiteLoginFlowHelper.getFirstSubscription(activity)
    // With no first subscription, the user counts as not fully registered.
    val isFullyRegistered = if (verifyTarget == null) {
        false
    } else {
        // Suspends until the task's callback resumes the continuation. If it never resumes, this
        // function never returns and the state is not updated.
        suspendCoroutine { continuation ->
            VerifyFullUserExistenceTask(activity, verifyTarget.serviceNumber, ResumeBooleanCallback(continuation))
        }
    }

    viewModel.mutableUiState.update {
        // A non-lite user gets false for both flags, whatever the check returned.
        it.copy(
            isLiteUserNotRegistered = isLiteUser && !isFullyRegistered,
            isLiteUserRequires = isLiteUser
        )
    }
}
