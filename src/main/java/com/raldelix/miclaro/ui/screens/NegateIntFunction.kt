/*
 * Converts a Number to Int and then negates it, so 2.9 becomes -2.
 */
package com.raldelix.miclaro.ui.screens

val NegateIntFunction: (Number) -> Int = { -it.toInt() }
