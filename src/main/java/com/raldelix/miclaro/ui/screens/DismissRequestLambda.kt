package com.raldelix.miclaro.ui.screens

/**
 * Forwards each call to the wrapped onDismissRequest callback.
 */
class DismissRequestLambda(
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
