package com.raldelix.miclaro.ui.screens

/**
 * Empty lambda that does nothing.
 */
object EmptyActionLambda : Function0<Unit> {
    /**
     * One shared instance for places that need a callback but nothing to happen.
     */
    override fun invoke() {
        // No-op
    }
}
