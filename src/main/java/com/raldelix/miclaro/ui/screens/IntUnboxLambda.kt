/*
 * Shared stateless function that returns its Int argument unchanged.
 */
package com.raldelix.miclaro.ui.screens

object IntUnboxLambda : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
