/*
 * Shared function that negates its Int argument; Int.MIN_VALUE overflows to itself.
 */
package com.raldelix.miclaro.ui.screens

object NegateIntLambda2 : (Int) -> Int {
    override fun invoke(value: Int): Int = -value
}
