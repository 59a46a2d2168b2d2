package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState

/**
 * Moves focus to the field at the state's focus index, if any
 */
suspend fun RequestFocusOnErrorEffect(
    state: OtpUiState,
    focusRequesters: List<FocusRequester>
) {
    //Select the focused element
    state.otpState.focusIndex?.let { invalidIndex ->
        focusRequesters.getOrNull(invalidIndex)?.requestFocus()
    }
}
