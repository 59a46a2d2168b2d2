/*
 * Removes focus from every OTP field and hides the keyboard once no digit slot is null. Until then
 * it changes nothing.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState

/**
 * Allows clearing focus after full entry of otp code
 */
suspend fun ClearFocusEffect(
    state: OtpUiState,
    focusRequesters: List<FocusRequester>,
    focusManager: FocusManager,
    keyboardManager: SoftwareKeyboardController?
) {
    // An empty digit list counts as filled, because all returns true when there are no elements.
    val allDigitsFilled = state.otpState.otpDigits.all { it != null }
    if (allDigitsFilled) {
        focusRequesters.forEach { it.freeFocus() }
        focusManager.clearFocus(force = false)
        keyboardManager?.hide()
    }
}
