package com.raldelix.miclaro.ui.screens

/**
 * Shared stateless callback that does nothing when invoked.
 */
object EmptyActionLambda2 : () -> Unit {
    override fun invoke() = Unit
}
