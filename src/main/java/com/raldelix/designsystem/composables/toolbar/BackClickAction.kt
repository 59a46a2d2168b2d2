package com.raldelix.designsystem.composables.toolbar

import app.core.d0

import m5.a_2

/**
 * Forwards each call to onBackClick and keeps no state of its own.
 */
internal class BackClickAction(
    private val onBackClick: a_2<d0>,
) : a_2<d0> {
    override fun invoke(): d0 {
        this.onBackClick.invoke()

        return d0.INSTANCE
    }
}
