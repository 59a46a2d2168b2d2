/*
 * Shows a dialog title read from the current DeviceSavedUiState and emits nothing when its
 * titleText is null.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.raldelix.miclaro.presentation.viewmodels.DeviceSavedUiState
import dialogs.DismissableDialog
import kotlin.jvm.internal.Lambda

class StateTextLambda(
    private val state: State<*>,
) : Lambda<Any?>(
    2
),
    Function2<Any?, Any?, Any?> {
    operator fun invoke(composer: Composer?, p2: Int) {
        // Skips recomposition when the inputs are unchanged
        if (p2 and 0xB == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The value is read inside composition, so a new State value recomposes this title.
            // The cast throws for any other state type.
            val titleText: String? = (state.value as DeviceSavedUiState).titleText
            if (titleText != null) {
                DismissableDialog.Title(titleText, composer, 0)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }
}
