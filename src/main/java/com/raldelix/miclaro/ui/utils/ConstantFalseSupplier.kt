/*
 * Each call returns the result of f_2.newMutableState(false), typed only as Any?.
 */
package com.raldelix.miclaro.ui.utils

object ConstantFalseSupplier : Function0<Any?> {
    override fun invoke(): Any? = com.bumptech.glide.f_2.newMutableState(false)
}
