/*
 * Zero-argument callback that only forwards to the wrapped onDismiss function.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class DismissAction(
    private val onDismiss: () -> Unit,
) : Lambda<Unit>(0),
    () -> Unit {

    override fun invoke() {
        onDismiss.invoke()
    }
}
