/*
 * Negates a Number after toInt() truncation, so 2.7 yields -2 and Int.MIN_VALUE yields itself.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class NegateIntLambda3 : Lambda<Any>(1), Function1<Number, Any> {
    override fun invoke(value: Number): Any {
        return -value.toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = NegateIntLambda3()
    }
}
