/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.raldelix.miclaro.ui.composables

object NoOpAction3 :
    () -> Unit {
    override operator fun invoke() = Unit
}
