/*
 * No-argument action that forwards each call to onContinueButtonPressed unchanged.
 */
package com.raldelix.miclaro.ui.screens

class ContinueButtonClick(
    private val onContinueButtonPressed: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onContinueButtonPressed()
    }
}
