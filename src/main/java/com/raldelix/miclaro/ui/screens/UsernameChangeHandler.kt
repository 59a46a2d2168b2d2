/*
 * Passes each new username to onUsernameChange, then calls onClearError, so the update always
 * precedes the error clearing.
 */
package com.raldelix.miclaro.ui.screens

class UsernameChangeHandler(
    private val onClearError: () -> Unit,
    private val onUsernameChange: (String) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val string = value as String
        onUsernameChange.invoke(string)
        onClearError.invoke()
    }
}
