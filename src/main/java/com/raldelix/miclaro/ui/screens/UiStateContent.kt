package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.RegisterDialogUiState
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.b0
import androidx.compose.runtime.s0

internal class UiStateContent(uiStateDelegate: MutableState<Any?>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    private val uiStateDelegate: State<Any?> = uiStateDelegate

    override fun invoke(
        composer: Composer,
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
