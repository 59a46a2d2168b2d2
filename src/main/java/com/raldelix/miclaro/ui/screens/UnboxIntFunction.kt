/*
 * Casts the value to Number and returns its Int, and a null or non-numeric value throws.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

object UnboxIntFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = (value as Number).toInt()
}
