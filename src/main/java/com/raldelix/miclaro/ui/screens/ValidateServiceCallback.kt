package com.raldelix.miclaro.ui.screens

/**
 * Callback for service validation action
 */
class ValidateServiceCallback(
    private val onValidateService: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Each invoke calls the wrapped function exactly once.
        onValidateService()
    }
}
