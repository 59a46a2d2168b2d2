/*
 * Converts any Number to Int with toInt, so 2.9 gives 2.
 */
package com.raldelix.miclaro.ui.screens

val IntIdentityFunction: (Number) -> Int = { it.toInt() }
