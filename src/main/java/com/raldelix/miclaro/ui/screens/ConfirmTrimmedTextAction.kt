/*
 * Passes the current text field text to onConfirm with all spaces removed when invoked.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ConfirmTrimmedTextAction(
    private val textFieldValue: MutableState<Any?>,
    private val onConfirm: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirm.invoke(
            (textFieldValue.value as TextFieldValue).text.replace(
                " ",
                ""
            )
        )
    }
}
