/*
 * Wraps the confirm-button callback in a no-argument function object that calls it unchanged.
 */
package com.raldelix.miclaro.ui.screens

class ConfirmClickForwarder(
    private val onConfirmButtonClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onConfirmButtonClick()
    }
}
