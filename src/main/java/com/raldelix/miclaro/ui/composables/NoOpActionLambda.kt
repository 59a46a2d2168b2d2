/*
 * Zero-argument function object whose invoke does nothing and returns Unit.
 */
package com.raldelix.miclaro.ui.composables

object NoOpActionLambda : () -> Any {
    override fun invoke(): Any = Unit
}
