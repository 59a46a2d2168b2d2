package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.f2_2
import androidx.compose.runtime.l5_2
import androidx.compose.runtime.p_2
import com.raldelix.miclaro.presentation.viewmodels.RegisterDialogUiState
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0

internal class UiStateContent(uiStateDelegate: f2_2) : Lambda<Unit>(2), Function2<p_2, Int, Unit> {

    private val uiStateDelegate: l5_2 = uiStateDelegate

    override fun invoke(
        composer: p_2,
        changed: Int
    ) {
        // When the masked flags equal 2 and b0 reports true, only s0 runs and the header is not
        // emitted.
        if ((changed and 0xb) == 2 && composer.b0()) {
            composer.s0()
        } else {
            // The delegate must hold a RegisterDialogUiState, or this cast throws.
            val value = uiStateDelegate.value as RegisterDialogUiState

            // Header
            ConfirmationDialogs.DialogHeader(
                null,
                value.title,
                value.subTitle,
                composer,
                0,
                1
            )
        }
    }

}
