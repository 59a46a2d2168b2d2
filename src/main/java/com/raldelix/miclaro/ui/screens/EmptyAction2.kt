/*
 * Shared no-op callback for places that require a no-argument function.
 */
package com.raldelix.miclaro.ui.screens

object EmptyAction2 : () -> Unit {
    override fun invoke() {
        // Does nothing
    }
}
