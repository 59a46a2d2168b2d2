/*
 * Wraps a callback as a Function0; each invoke forwards to it.
 */
package com.raldelix.miclaro.ui.composables

class ClickActionWrapper(
    private val onClick: () -> Unit,
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        onClick.invoke()
    }
}
