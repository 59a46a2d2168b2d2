/*
 * Wraps onCancelPressed as a no-argument action that calls it once per invoke.
 */
package com.raldelix.miclaro.ui.screens

class CancelPressedAction(
    private val onCancelPressed: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCancelPressed.invoke()
    }
}
