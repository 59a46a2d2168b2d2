/*
 * Wraps onRegenerateCode in its own Function0, which runs it on every invocation.
 */
package com.raldelix.miclaro.ui.screens

import kotlin.jvm.internal.Lambda

class RegenerateCodeLambda(
    private val onRegenerateCode: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        onRegenerateCode()
    }
}
