/*
 * No-argument action that forwards each call to onCloseSessionClick unchanged.
 */
package com.raldelix.miclaro.ui.screens

class CloseSessionClick(
    private val onCloseSessionClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCloseSessionClick()
    }
}
