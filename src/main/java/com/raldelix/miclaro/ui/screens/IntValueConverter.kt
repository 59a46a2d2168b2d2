/*
 * Identity mapping on Int: any input is returned unchanged, so 7 gives 7.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

object IntValueConverter : Lambda<Int>(1),
    (Int) -> Int {

    override fun invoke(value: Int): Int {
        return value
    }
}
