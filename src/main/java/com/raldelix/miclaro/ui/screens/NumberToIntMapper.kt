/*
 * Casts a value to Number and returns its toInt conversion.
 */
package com.raldelix.miclaro.ui.screens

object NumberToIntMapper : Function1<Any?, Int> {
    override fun invoke(value: Any?): Int {
        return (value as Number).toInt()
    }
}
