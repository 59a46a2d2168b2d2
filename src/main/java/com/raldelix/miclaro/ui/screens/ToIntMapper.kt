/*
 * Converts a boxed Number to Int, so 7L gives 7; null or a String makes the cast throw.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

object ToIntMapper : Lambda<Int>(1), Function1<Any?, Int> {
    override fun invoke(input: Any?): Int {
        val value = input as Number
        return value.toInt()
    }
}
