package com.raldelix.designsystem.composables.toolbar

import app.core.d0

import m5.a_2

/**
 * Callback that does nothing; every call returns d0.INSTANCE.
 */
internal object NoOpAction : a_2<d0> {
    override fun invoke(): d0 {
        return d0.INSTANCE
    }
}
