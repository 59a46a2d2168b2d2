/*
 * Zero-argument adapter that forwards each invocation to the captured onClearData callback.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal class ClearDataClickAdapter(
    private val onClearData: () -> Unit
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        onClearData()
    }
}
