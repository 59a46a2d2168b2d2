package com.raldelix.miclaro.ui.screens

import androidx.compose.ui.text.input.v0
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

internal class ClearAndDismissAction(
    private val onClearError: () -> Any?,
    private val onDismiss: () -> Any?,
    private val textFieldValue: MutableState<v0>,
) : Lambda<Any?>(0),
    () -> Any? {
    /**
     * The field is reset before either callback runs, and onClearError always runs before
     * onDismiss.
     */
    override fun invoke(): Any {
        textFieldValue.value = v0("", 6, 0L)
        onClearError()
        onDismiss()
        return Unit
    }
}
