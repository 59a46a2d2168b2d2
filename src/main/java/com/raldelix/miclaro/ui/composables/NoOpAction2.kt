/*
 * Singleton zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.raldelix.miclaro.ui.composables

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NoOpAction2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {}
}
