/*
 * Wraps onImageRemoved as a no-argument action, calling it once per invoke.
 */
package com.raldelix.miclaro.ui.screens

class ImageRemovedAction(
    private val onImageRemoved: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onImageRemoved.invoke()
    }
}
