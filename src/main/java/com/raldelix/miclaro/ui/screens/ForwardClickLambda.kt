/*
 * Adapts a plain click callback to a Function0 whose invoke runs it and returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class ForwardClickLambda(
    private val onClick: () -> Unit,
) : Lambda<Any?>(
    0
),
    Function0<Any?> {
    override fun invoke(): Any? {
        onClick.invoke()
        return Unit
    }
}
