/*
 * Converts any Number to Int with toInt; for example, 3.7 becomes 3.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

internal object IntValueFunction : Lambda<Int>(1), Function1<Number, Int> {

    override fun invoke(it: Number): Int {
        return it.toInt()
    }

}
