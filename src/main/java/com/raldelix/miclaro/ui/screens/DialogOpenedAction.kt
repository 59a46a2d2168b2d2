/*
 * Wraps onDialogOpened as a no-argument action that calls it on each invoke.
 */
package com.raldelix.miclaro.ui.screens

class DialogOpenedAction(
    private val onDialogOpened: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDialogOpened.invoke()
    }
}
