/*
 * Renders BiometricDialog on the Composer it is invoked with. It passes along the dialog state,
 * confirm and dismiss callbacks and UI state that it holds from construction.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.utilities.BiometricDialog

class BiometricDialogContent(
    private val biometricDialogState: BiometricDialogState?,
    private val onConfirm: (String, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val uiState: UiState2,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The p2 argument is ignored. Only the held changed mask is used: bit 0x1 is set, the
        // result goes through updateChangedFlags, and that value reaches the dialog.
        BiometricDialog(
            biometricDialogState = biometricDialogState,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            uiState = uiState,
            composer = p1,
            changed = updateChangedFlags(changed or 0x1)
        )
    }
}
