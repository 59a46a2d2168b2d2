/*
 * Zero-argument adapter that forwards each invocation to the captured onContinueClicked callback.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal class ContinueClickAdapter(
    private val onContinueClicked: () -> Unit
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onContinueClicked()
    }
}
