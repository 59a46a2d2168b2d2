/*
 * Turns any Number into an Int with toInt(), so 3.9 gives 3.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

object NumberToIntLambda : Lambda<Int>(1), Function1<Number, Int> {

    override operator fun invoke(number: Number): Int {
        return number.toInt()
    }
}
