/*
 * A singleton no-op function object, so every use shares one instance.
 */
package com.raldelix.miclaro.presentation.viewmodels

/** Stable no-op `() -> Unit`. */
internal object NoOpUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
