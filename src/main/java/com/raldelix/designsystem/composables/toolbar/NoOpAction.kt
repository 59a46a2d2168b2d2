package com.raldelix.designsystem.composables.toolbar


import kotlin.jvm.functions.Function0

/**
 * Callback that does nothing; every call returns Unit.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
