/*
 * Returns the negated height; for example, 40 becomes -40, and Int.MIN_VALUE stays the same
 * because of overflow.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal object NegateIntFunction2 : Lambda<Int>(1), Function1<Int, Int> {

    override fun invoke(height: Int): Int {
        return (-height)
    }

}
