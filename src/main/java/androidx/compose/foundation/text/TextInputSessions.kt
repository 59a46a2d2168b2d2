@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.compose.foundation.text

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService

/**
 * The input-session steps of CoreTextField (kept private there), written with the text field
 * state's own members, so that a library update that changes them fails to compile instead of
 * failing when the field gains focus.
 */

/** Starts an input session for the field's value and tells the IME where the focused text is. */
fun startTextInputSession(
    textInputService: TextInputService,
    state: LegacyTextFieldState,
    value: TextFieldValue,
    imeOptions: ImeOptions,
    offsetMapping: OffsetMapping
) {
    state.inputSession = TextFieldDelegate.onFocus(
        textInputService, value, state.processor, imeOptions, state.onValueChange, state.onImeActionPerformed
    )
    Snapshot.withoutReadObservation {
        val layoutResult = state.layoutResult ?: return@withoutReadObservation
        val inputSession = state.inputSession ?: return@withoutReadObservation
        val layoutCoordinates = state.layoutCoordinates ?: return@withoutReadObservation
        TextFieldDelegate.notifyFocusedRect(
            value, state.textDelegate, layoutResult.value, layoutCoordinates, inputSession, state.hasFocus, offsetMapping
        )
    }
}

/** Ends the field's input session, if one is open, and forgets it. state is the field's LegacyTextFieldState. */
fun endTextInputSession(state: Any?) {
    val fieldState: LegacyTextFieldState = state as LegacyTextFieldState
    fieldState.inputSession?.let { session ->
        TextFieldDelegate.onBlur(session, fieldState.processor, fieldState.onValueChange)
    }
    fieldState.inputSession = null
}
