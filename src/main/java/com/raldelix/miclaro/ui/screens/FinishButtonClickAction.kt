/*
 * Wraps onFinishButtonClick so that each invocation calls it once with no arguments.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class FinishButtonClickAction(
    private val onFinishButtonClick: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onFinishButtonClick()
    }
}
