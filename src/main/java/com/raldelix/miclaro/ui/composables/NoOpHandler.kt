package com.raldelix.miclaro.ui.composables

import functions.ResultProvider
import kotlin.jvm.internal.Lambda

/**
 * Does nothing when invoked; a single object instance is reused.
 */
object NoOpHandler : Lambda(0), ResultProvider {
    override fun invoke() {}
}
