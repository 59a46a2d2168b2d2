/*
 * Forwards a no-argument call to onValidateToken, drops its result and returns Unit.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class ValidateTokenAction(private val onValidateToken: Function0<Any>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        onValidateToken.invoke()
        return Unit
    }
}
