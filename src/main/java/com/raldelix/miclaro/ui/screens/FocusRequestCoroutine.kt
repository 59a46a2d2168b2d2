/*
 * Once every OTP digit is filled, requests focus on each requester in list order, then clears
 * focus and hides the software keyboard when a controller is given.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import androidx.compose.ui.platform.SoftwareKeyboardController

suspend fun FocusRequestCoroutine(
    state: OtpScreenState,
    focusRequesters: List<FocusRequester>,
    focusManager: FocusManager,
    keyboardManager: SoftwareKeyboardController?,
) {
    // Only proceeds once every digit has been entered
    val digits: Iterable<*> = state.otpState.digits as Iterable<*>
    val it: Iterator<*> = digits.iterator()
    while (it.hasNext()) {
        // A single null, such as the third of four entries, ends the call before any focus change,
        // while an empty digits collection passes straight through.
        if (it.next() == null) {
            return
        }
    }
    val it2: Iterator<FocusRequester> = focusRequesters.iterator()
    while (it2.hasNext()) {
        it2.next().requestFocus()
    }
    focusManager.clearFocus(false)
    if (keyboardManager != null) {
        keyboardManager.hide()
    }
}
