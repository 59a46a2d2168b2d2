package com.raldelix.miclaro.ui.composables

import functions.ResultProvider
import kotlin.jvm.internal.Lambda

/**
 * Shared do-nothing callback for places that require a ResultProvider.
 */
object NoOpCallback : Lambda(0), ResultProvider {
    override fun invoke() {}
}
