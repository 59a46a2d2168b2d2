/*
 * Forwards the captured biometric dialog state, confirm and dismiss callbacks and UiState2 to
 * AppUtils.biometricDialog together with the composer.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.UiState2
import com.raldelix.miclaro.ui.composables.MiClaroLowered as AppUtils
import kotlin.jvm.internal.Lambda

class BiometricDialogComposable(
    private val biometricDialogState: BiometricDialogState,
    private val onConfirm: Function2<*, *, *>,
    private val onDismiss: () -> Unit,
    private val uiState: UiState2,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * The flags passed to invoke are ignored. Instead, the captured changed value, with its lowest
     * bit set by the or 1, goes through g3_2.a.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        AppUtils.biometricDialog(
            biometricDialogState,
            onConfirm,
            onDismiss,
            uiState,
            composer,
            g3_2.a(changed or 1)
        )
    }
}
