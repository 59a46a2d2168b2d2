package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable
import coil3.network.m_2
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState

/**
 * Returns a composable lambda that passes the OTP screen state and both callbacks, unchanged and
 * in that order, to m_2.k when it runs.
 */
internal fun RegenerateCodeContent(
    state: OtpScreenState,
    onRegenerateCode: () -> Unit,
    onClearData: () -> Unit
): @Composable () -> Unit = {
    m_2.k(
        state,
        onRegenerateCode,
        onClearData
    )
}
