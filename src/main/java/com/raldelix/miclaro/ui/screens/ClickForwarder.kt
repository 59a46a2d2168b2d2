/*
 * Wraps a click callback in a no-argument function object that calls it unchanged.
 */
package com.raldelix.miclaro.ui.screens

class ClickForwarder(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
