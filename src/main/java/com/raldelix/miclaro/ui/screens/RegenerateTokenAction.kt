/*
 * Forwards each no-argument invocation to the captured onRegenerateToken callback.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class RegenerateTokenAction(
    private val onRegenerateToken: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRegenerateToken()
    }
}
