/*
 * No-argument action that forwards each call to onRegisterClick unchanged.
 */
package com.raldelix.miclaro.ui.screens

class RegisterClickAction(
    private val onRegisterClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onRegisterClick()
    }
}
