/*
 * Binds a header text and dismiss callback so that HeaderDialog can be passed around as an
 * argument-free composable.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable

// Re-composes HeaderDialog with the captured arguments
class HeaderDialogLambda(
    private val headerText: String,
    private val onDismissRequest: () -> Unit
) {
    @Composable
    operator fun invoke() {
        HeaderDialog(headerText, onDismissRequest)
    }
}
