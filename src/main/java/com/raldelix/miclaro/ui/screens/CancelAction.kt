/*
 * Wraps onCancelButtonClick as a no-argument function that calls it and always returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal class CancelAction(
    private val onCancelButtonClick: () -> Any?,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        onCancelButtonClick()
        return Unit
    }
}
