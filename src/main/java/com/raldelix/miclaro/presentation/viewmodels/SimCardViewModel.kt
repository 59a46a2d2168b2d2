/*
 * Drives the SIM card code entry screen. It loads the SIF validation texts on creation, turns form
 * events into updates of the OTP digits, focus and completeness, and runs the SIM card validation
 * behind a loading flag. State goes out as a StateFlow and navigation screens go out through a
 * channel read as a flow.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.data.repositories.fetchCmsContents
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raldelix.miclaro.data.repositories.CmsRepositoryImpl
import com.raldelix.miclaro.data.repositories.RepositoryContract
import com.raldelix.miclaro.domain.secureddevice.ValidateSimCardUseCase
import com.raldelix.miclaro.ui.utils.EnterNumberEvent
import com.raldelix.miclaro.ui.utils.FormEvent
import com.raldelix.miclaro.ui.utils.OnChangeFieldFocused
import com.raldelix.miclaro.ui.utils.OnKeyboardBack
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.screens.NavigationScreen

class SimCardViewModel(
    internal val validateSimCardUseCase: ValidateSimCardUseCase,
    internal val cmsRepository: RepositoryContract
) : ViewModel() {

    /** The state holder under the name that the view model's lowered pieces use. */
    internal val mutableUiState get() = _uiState
    private val _uiState = MutableStateFlow(OtpUiState())
    val uiState: StateFlow<OtpUiState> = _uiState.asStateFlow()

    /** The channel under the name that the view model's lowered pieces use. */
    internal val eventChannel get() = _eventChannel
    /**
     * A rendezvous channel: each screen sent goes to one receiver, and send suspends until a
     * collector takes it.
     */
    private val _eventChannel = Channel<NavigationScreen>()

    val events = _eventChannel.receiveAsFlow()

    init {

        // Set before launch so the first state a collector sees already shows the initial loading;
        // it is cleared once the texts have loaded.
        _uiState.update { it.copy(isInitialLoading = true) }

        viewModelScope.launch {
            // The SIF validation texts (header, disclaimer, continue button) come from CMS first.
            LoadSifValidationTexts(this@SimCardViewModel)()

            _uiState.update { state ->
                state.copy(isInitialLoading = false)
            }
        }
    }

    fun onAction(action: FormEvent) {

        when (action) {

            is OnChangeFieldFocused -> {
                _uiState.update { it.copy(otpState = it.otpState.copy(focusedIndex = action.index)) }
            }

            is EnterNumberEvent -> {

                val otp = _uiState.value.otpState

                val newDigits = otp.digits.mapIndexed { index, digit ->
                    if (index == action.index) action.number else digit
                }

                // Focus advances only when a digit is typed into a slot that was empty;
                // overwriting a filled slot or entering null keeps the old focus.
                val shouldMoveFocus =
                    action.number != null && otp.digits.getOrNull(action.index) == null

                // Example: with digits [1, _, 3, _], typing 2 at index 1 moves focus to 3, the
                // next empty slot after 1; if no later slot is empty, focus stays at 1.
                val newFocus = if (shouldMoveFocus) {
                    newDigits
                        .withIndex()
                        .firstOrNull { (index, digit) -> index > action.index && digit == null } // mover al siguiente vacío después del actual
                        ?.index ?: action.index
                } else otp.focusedIndex

                // Solo se evalúa cuando todos los dígitos están llenos
                val isComplete =
                    if (newDigits.all { it != null }) newDigits.joinToString("").length == 6 else null

                val otpCode = newDigits.joinToString("")

                // isComplete is true only when every slot is filled and the joined digits are six
                // characters long, and null while any slot is empty.
                _uiState.update {
                    it.copy(
                        otpState = otp.copy(
                            digits = newDigits,
                            focusedIndex = newFocus,
                            isComplete = isComplete,
                            otpCode = otpCode
                        )
                    )
                }
            }

            OnKeyboardBack.INSTANCE -> {

                val otp = _uiState.value.otpState

                // Backspace moves focus one back, never below 0, and clears the digit at the new
                // focus: focus 3 clears index 2, and focus 0 clears index 0. With no focus,
                // nothing changes.
                val newFocus = otp.focusedIndex?.let {
                    (it - 1).coerceAtLeast(0)
                }

                val newDigits = otp.digits.mapIndexed { index, digit ->
                    if (index == newFocus) null else digit
                }

                _uiState.update {
                    it.copy(
                        otpState = otp.copy(
                            digits = newDigits,
                            focusedIndex = newFocus
                        )
                    )
                }
            }
        }
    }

    fun startValidation(
        activity: Activity
    ) {

        // 1. Mostrar loading ANTES
        _uiState.update { it.copy(isLoading = true) }

        viewModelScope.launch {

            try {
                runSimCardValidation(this@SimCardViewModel, activity)
            } finally {

                // Runs on success, failure or cancellation, so the loading flag does not stay set
                // after validation ends.
                _uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
