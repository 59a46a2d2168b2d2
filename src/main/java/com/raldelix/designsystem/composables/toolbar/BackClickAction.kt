/*
 * Forwards every invoke to the wrapped onBackClick, then returns Unit.
 */
package com.raldelix.designsystem.composables.toolbar



internal class BackClickAction(
    private val onBackClick: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke(): Unit {
        this.onBackClick.invoke()

        return Unit
    }
}
