/*
 * Wraps a dismiss-request callback in a function object that calls it unchanged.
 */
package com.raldelix.miclaro.ui.screens

class DismissRequestForwarder(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
