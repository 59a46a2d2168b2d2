/*
 * Dialog content lambda that reads the current RegisterDialogUiState from a state delegate. It
 * passes the title and subTitle of that state to ConfirmationDialogs.DialogHeader. The delegate
 * arrives as MutableState but is only read, so it is held as State.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.presentation.viewmodels.RegisterDialogUiState
import kotlin.jvm.internal.Lambda

internal class UiStateContent(uiStateDelegate: MutableState<Any?>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    private val uiStateDelegate: State<Any?> = uiStateDelegate

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the masked flags equal 2 and skipping reports true, only skipToGroupEnd() runs and
        // the header is not emitted.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value is read during composition on each call, so a change to the state
            // recomposes the header. A null value makes the cast throw NullPointerException, and
            // any other type throws ClassCastException.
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
