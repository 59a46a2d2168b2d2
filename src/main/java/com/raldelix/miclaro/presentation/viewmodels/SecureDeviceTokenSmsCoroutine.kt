/*
 * Requests an SMS token for securing a device. On success it resets the OTP state, may send a
 * navigate-to-OTP event and starts a 60-second resend countdown; on failure it stores the error
 * message. Countdown jobs are kept per view model in a shared map, so a later success can cancel
 * the loop that is running.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.models.SecuredDeviceRequest
import com.raldelix.miclaro.entities.secureddevice.SecuredDeviceTokenGenerationRequest
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.screens.NavigateToOtpScreen
import otp.OtpState

/**
 * Holds its keys weakly, so an entry can be dropped once its view model is no longer referenced.
 * WeakHashMap is not synchronized.
 */
internal val countdownJobs = WeakHashMap<SecuredDeviceTokenSmsViewModel, Job>()

internal suspend fun SecuredDeviceTokenSmsViewModel.generateSecuredDeviceToken(
    serviceNumber: String,
    activity: Activity,
    shouldNavigate: Boolean
) {
    val generationRequest = SecuredDeviceTokenGenerationRequest(serviceNumber)
    val securedDeviceRequest = SecuredDeviceRequest(
        activity = activity,
        request = generationRequest
    )
    when (val generationResult = generateSecuredDeviceTokenSmsUseCase(securedDeviceRequest)) {
        is Result.Success -> {
            // Cancels the earlier countdown before the timer is reset, so two loops never
            // decrement the same counter.
            countdownJobs[this]?.cancel()
            mutableUiState.update { state ->
                state.copy(
                    otpState = OtpState(),
                    isLoading = false,
                    countDownTimer = 60
                )
            }
            // send may suspend until the channel takes the event; the countdown starts only after
            // that.
            if (shouldNavigate) eventChannel.send(NavigateToOtpScreen.INSTANCE)
            // Set inside the update lambda and read by the loop condition.
            var secondsLeft = 0
            // Runs in viewModelScope, so it outlives this call and stops when the ViewModel is
            // cleared. Each success replaces the previous loop.
            countdownJobs[this] = viewModelScope.launch {
                // Counts the resend timer held in the UI state down to zero
                do {
                    delay(1000)
                    // Starting from 60, each pass after a one-second wait gives 59, 58 and so on;
                    // the loop ends when the new value reaches 0.
                    mutableUiState.update { state ->
                        secondsLeft = state.countDownTimer - 1
                        state.copy(countDownTimer = secondsLeft)
                    }
                } while (secondsLeft > 0)
            }
        }
        is Result.Error -> {
            mutableUiState.update { state ->
                state.copy(
                    errorMessage = generationResult.error.message,
                    isLoading = false
                )
            }
        }
    }
}
