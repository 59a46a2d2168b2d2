/*
 * Runs a once-per-second countdown on the SMS token screen state until countDownTimer reaches
 * zero, then sets countDownFinished. Each tick rewrites counterInformativeMessage through l0 with
 * the old and new counts. placeHolder, shared through a Ref, holds the count as text.
 */
package com.raldelix.miclaro.presentation.viewmodels

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun SecuredDeviceTokenSmsViewModel.observeAttemptsCoroutine(placeHolder: Ref.ObjectRef<String>) {
    // The timer is reread from the state on each pass, so a timer of zero or less skips straight
    // to the final update.
    while (mutableUiState.value.countDownTimer > 0) {
        // A finished flag left over from a previous run makes placeHolder "0" and is cleared.
        if (mutableUiState.value.countDownFinished) {
            placeHolder.element = "0"
            val counterInformativeMessage = mutableUiState.value.counterInformativeMessage?.l0(
                placeHolder.element,
                mutableUiState.value.countDownTimer.toString()
            )
            mutableUiState.update {
                it.copy(
                    counterInformativeMessage = counterInformativeMessage,
                    countDownFinished = false
                )
            }
        } else {
            placeHolder.element = mutableUiState.value.countDownTimer.toString()
        }
        // Example: starting at 3, three one-second delays take the timer to 2, 1 and 0 before the
        // loop exits.
        delay(1000L)
        mutableUiState.update {
            val newCounter = it.countDownTimer - 1
            it.copy(
                counterInformativeMessage = it.counterInformativeMessage?.l0(
                    it.countDownTimer.toString(),
                    newCounter.toString()
                ),
                countDownTimer = newCounter
            )
        }
    }
    mutableUiState.update {
        it.copy(
            countDownFinished = true
        )
    }
}
