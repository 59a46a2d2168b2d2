package com.raldelix.miclaro.ui.composables

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Shared do-nothing callback for places that require a Function0.
 */
object NoOpCallback : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
