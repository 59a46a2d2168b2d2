/*
 * Negates its Int argument; Int.MIN_VALUE overflows back to Int.MIN_VALUE.
 */
package com.raldelix.miclaro.ui.screens

object NegateIntValueLambda : Function1<Int, Int> {
    override fun invoke(value: Int): Int = -value
}
