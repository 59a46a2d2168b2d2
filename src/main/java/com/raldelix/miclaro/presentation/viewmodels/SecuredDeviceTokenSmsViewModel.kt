/*
 * Drives an SMS one-time-code screen. An OtpScreenState lives in a StateFlow; digit entry,
 * backspace and focus events rewrite only its OTP part. A countdown ticks once per second, and
 * navigation screens go out over a rendezvous channel exposed as a flow. On creation it flags
 * initial loading and starts applying validation texts. Token requests and validations set
 * isLoading first, then hand the work to suspend helpers in viewModelScope. logOutAndFinish either
 * restores a lite session or clears tokens and user data, and then closes the activity.
 */
package com.raldelix.miclaro.presentation.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.secureddevice.GenerateSecuredDeviceTokenSmsUseCase
import com.raldelix.miclaro.domain.secureddevice.ValidateSecuredDeviceTokenSmsUseCase
import com.raldelix.miclaro.entities.users.SessionBackupHolder
import com.raldelix.miclaro.entities.users.SessionRestorer
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.types.AttemptsCount
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent
import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused
import com.raldelix.miclaro.ui.utils.OnKeyboardBack
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.screens.NavigationScreen
import otp.OtpState

class SecuredDeviceTokenSmsViewModel(
    internal val context: Context,
    internal val validateSecuredDeviceTokenSmsUseCase: ValidateSecuredDeviceTokenSmsUseCase,
    internal val generateSecuredDeviceTokenSmsUseCase: GenerateSecuredDeviceTokenSmsUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    /**
     * Arguments are positional, so their order must match OtpScreenState's constructor; apart from
     * empty, null and false values, the only starting values are a fresh OtpState() and 60.
     */
    private val _uiState = MutableStateFlow(
        OtpScreenState(
            "", null, null, null, OtpState(), null, null, false, false,
            60, false, null, null, null, null, null, null, null, null
        )
    )
    val uiState = _uiState.asStateFlow()

    /** The channel under the name that the view model's lowered pieces use. */
    internal val eventChannel get() = _eventChannel
    /**
     * RENDEZVOUS has no buffer, so a send suspends until a collector of events takes the screen,
     * and receiveAsFlow gives each screen to only one collector, with no replay.
     */
    private val _eventChannel = Channel<NavigationScreen>(Channel.RENDEZVOUS)
    val events = _eventChannel.receiveAsFlow()

    init {
        // The flag is set before the text loading launches, so the first state a collector sees
        // already shows initial loading.
        _uiState.update { it.copy(isInitialLoading = true) }
        viewModelScope.launch {
            // Builds the continuation object for this view model and invokes it at once, inside
            // viewModelScope.
            ApplyValidationTextsContinuation(this@SecuredDeviceTokenSmsViewModel)()
        }
        var countdownJob: Job? = null
        viewModelScope.launch {
            countdownJob?.cancel()
            // The ticking coroutine is a child of the outer launch, and its Job is also stored in
            // countdownJobs under this view model.
            countdownJob = launch {
                // The condition reads the live timer each pass, so from 60 it makes 60 one-second
                // decrements; if other code sets it to 0, the loop ends after the current delay.
                while (_uiState.value.countDownTimer > 0) {
                    delay(1_000)
                    _uiState.update { it.copy(countDownTimer = it.countDownTimer - 1) }
                }
            }.also { countdownJobs[this@SecuredDeviceTokenSmsViewModel] = it }
        }
    }

    /**
     * The when branches are checked in order: the AttemptsExhausted value gives the limit text,
     * and the AttemptsRemaining value gives the one-attempt text with the count.
     */
    internal fun buildAttemptsMessage(attempts: Int): String {
        return when (attempts) {
            AttemptsCount.AttemptsExhausted.attempts -> {
                context.getString(R.string.attempts_limit_reached)
            }

            AttemptsCount.AttemptsRemaining.attempts -> {
                context.getString(R.string.one_attempt_message, attempts)
            }

            else -> {
                // Reached only when attempts matches neither constant; counts above the
                // AttemptsRemaining value get the several-attempts text, and every lower count
                // gets the invalid-number text.
                if (attempts > AttemptsCount.AttemptsRemaining.attempts) {
                    context.getString(R.string.several_attempts_remaining_message, attempts)
                } else {
                    context.getString(R.string.invalid_attempts_number)
                }
            }
        }
    }

    /**
     * A lite session backup takes precedence over wiping credentials, and finish runs only after
     * the session work in either branch.
     */
    fun logOutAndFinish(activity: android.app.Activity) {
        if (SessionBackupHolder.INSTANCE.liteSessionBackUp != null) {
            SessionRestorer.restoreLiteSession(activity)
            activity.finish()
        } else {
            Tokens.delete(activity)
            UserData.clearUserData(activity)
            activity.finish()
        }
    }

    /**
     * Form events other than these three kinds fall to the empty else branch and leave state
     * unchanged.
     */
    fun onUiAction(action: FormEvent) {
        when (action) {
            is EnterNumberEvent -> {
                val newNumber = action.number
                val index = action.index
                val previousState = _uiState.value.otpState
                // Only the slot at index changes and the list keeps its size; an index outside the
                // list matches nothing, so the digits stay as they were.
                val newDigits = previousState.digits.mapIndexed { idx, num ->
                    if (idx == index) newNumber else num
                }
                // Focus moves only when a digit fills a slot that was empty. It jumps to the first
                // empty slot after index, or stays on index if none is left. Overwriting a filled
                // slot or clearing one keeps the old focus. Example: with slots 0 and 1 filled,
                // entering a digit at 2 focuses 3.
                val indexToFocus =
                    if (newNumber != null && previousState.digits.getOrNull(index) == null) {
                        // Move focus to the next empty digit after the one just entered
                        newDigits.withIndex().firstOrNull { it.index > index && it.value == null }?.index
                            ?: index
                    } else {
                        previousState.focusedIndex
                    }
                // code joins the digits with no separator; isValidationSuccessful stays null while
                // any slot is empty, and once all are filled it is true only if that string has
                // length 6.
                _uiState.update { currentState ->
                    currentState.copy(
                        otpState = previousState.copy(
                            digits = newDigits,
                            code = newDigits.joinToString(""),
                            focusedIndex = indexToFocus,
                            isValidationSuccessful = if (newDigits.contains(null)) null
                            else (newDigits.joinToString("").length == 6)
                        )
                    )
                }
            }
            OnKeyboardBack.INSTANCE -> {
                val previousState = _uiState.value.otpState
                // Focus steps back one slot, never below 0, and that slot is cleared: focus 3
                // clears slot 2 and focuses 2, and focus 0 clears slot 0. A null focus stays null
                // and clears nothing.
                val previousFocusedIndex = previousState.focusedIndex?.minus(1)?.coerceAtLeast(0)
                val newDigits = previousState.digits.mapIndexed { idx, num ->
                    if (idx == previousFocusedIndex) {
                        null
                    } else {
                        num
                    }
                }
                _uiState.update { currentState ->
                    currentState.copy(
                        otpState = previousState.copy(
                            digits = newDigits,
                            focusedIndex = previousFocusedIndex
                        )
                    )
                }
            }
            is OnChangeFieldFocused -> {
                // The tapped index is stored as given, with no range check.
                _uiState.update { currentState ->
                    currentState.copy(
                        otpState = currentState.otpState.copy(focusedIndex = action.index)
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Stores the received MSISDN in state as serviceNumber.
     */
    fun setMsisdnReceived(msisdnReceived: String) {
        _uiState.update {
            it.copy(serviceNumber = msisdnReceived)
        }
    }

    fun requestSecuredDeviceToken(
        activity: android.app.Activity,
        serviceNumber: String,
        fireAndForget: Boolean
    ) {
        // isLoading is set synchronously, before the coroutine starts, and
        // generateSecuredDeviceToken receives !fireAndForget as its third argument.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // The lowered body requests the token and, unless fire-and-forget, opens the OTP screen.
            generateSecuredDeviceToken(serviceNumber, activity, !fireAndForget)
        }
    }

    fun validateSecuredDeviceToken(
        activity: android.app.Activity,
        serviceNumber: String
    ) {
        // The same loading-first order as requestSecuredDeviceToken; the launched validation is
        // cancelled if viewModelScope is cleared.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Sends whatever code is in state, even if some slots are still empty.
            // The lowered body validates the token, stores the outcome and sends the screen event.
            validateSecuredDeviceTokenCoroutine(serviceNumber, activity)
        }
    }
}
