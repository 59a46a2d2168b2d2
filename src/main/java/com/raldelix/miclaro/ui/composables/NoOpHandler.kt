/*
 * Shared singleton callback for Function0 parameters that must not react.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NoOpHandler : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
