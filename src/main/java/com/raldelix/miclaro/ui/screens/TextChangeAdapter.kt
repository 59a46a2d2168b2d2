/*
 * Adapter that forwards each typed string unchanged to onTextTyped.
 */
package com.raldelix.miclaro.ui.screens

class TextChangeAdapter(
    private val onTextTyped: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(newText: String) {
        onTextTyped(newText)
    }
}
