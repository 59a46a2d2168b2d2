/*
 * Coroutine effect that requests focus on the OTP field at state.otpState.focusIndex.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.focus.FocusRequester
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import kotlinx.coroutines.CoroutineScope

class FocusFirstErrorEffect(
    private val state: OtpScreenState,
    private val focusRequesters: List<FocusRequester>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.otpState.focusIndex?.let {
            // getOrNull makes an out-of-range index do nothing; for example, index 6 with six
            // requesters finds no field. A null focusIndex also does nothing.
            focusRequesters.getOrNull(it)?.requestFocus()
        }
    }
}
