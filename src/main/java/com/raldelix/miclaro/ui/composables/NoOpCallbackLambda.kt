/*
 * Singleton function taking no arguments; invoking it has no effect and yields Unit.
 */
package com.raldelix.miclaro.ui.composables

object NoOpCallbackLambda : () -> Any {
    override fun invoke(): Any = Unit
}
