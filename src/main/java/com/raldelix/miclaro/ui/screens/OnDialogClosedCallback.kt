/*
 * Wraps onDialogClosed in its own function object and forwards each call to it unchanged.
 */
package com.raldelix.miclaro.ui.screens

internal class OnDialogClosedCallback(
    private val onDialogClosed: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDialogClosed()
}
