/*
 * Zero-argument callback that runs three effects in a fixed order on state and callbacks supplied
 * by the caller.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

/**
 * Clears the text field, then clears the error and dismisses.
 */
class ClearAndDismissAction2(
    private val onClearError: () -> Unit,
    private val onDismiss: () -> Unit,
    private val textFieldValue: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        // A new empty TextFieldValue is assigned through the MutableState, so every reader of that
        // state sees the cleared field.
        textFieldValue.value = androidx.compose.ui.text.input.TextFieldValue("")
        onClearError.invoke()
        onDismiss.invoke()
    }
}
