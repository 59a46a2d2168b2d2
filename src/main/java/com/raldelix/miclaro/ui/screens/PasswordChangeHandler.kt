package com.raldelix.miclaro.ui.screens

class PasswordChangeHandler(
    private val onClearError: Function0<Unit>,
    private val onPasswordChange: Function1<String, Unit>
): Function1<String, Unit>{
    /**
     * Runs on every edit, so any shown error disappears once the user types.
     */
    override fun invoke(password: String) {
        // Forward the new password
        onPasswordChange(password)
        // Clear errors when the field value changes
        onClearError()
    }
}
