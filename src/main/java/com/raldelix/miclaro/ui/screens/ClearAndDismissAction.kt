/*
 * Runs a clear-and-dismiss step: it empties the shared text field state first, then calls
 * onClearError and then onDismiss, and returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

internal class ClearAndDismissAction(
    private val onClearError: () -> Any?,
    private val onDismiss: () -> Any?,
    private val textFieldValue: MutableState<TextFieldValue>,
) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any {
        textFieldValue.value = TextFieldValue("")
        onClearError()
        onDismiss()
        return Unit
    }
}
