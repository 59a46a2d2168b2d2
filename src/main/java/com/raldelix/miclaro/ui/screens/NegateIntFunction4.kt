/*
 * A singleton function object that returns the negation of its Int argument. Int.MIN_VALUE negates
 * to itself through overflow.
 */
package com.raldelix.miclaro.ui.screens

internal object NegateIntFunction4 : (Int) -> Int {
	override fun invoke(p1: Int) = -p1
}
