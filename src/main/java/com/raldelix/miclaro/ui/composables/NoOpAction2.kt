package com.raldelix.miclaro.ui.composables

import functions.ResultProvider
import kotlin.jvm.internal.Lambda

/**
 * Does nothing when called; one shared instance serves every caller.
 */
object NoOpAction2 : Lambda(0), ResultProvider {
    override fun invoke() {}
}
