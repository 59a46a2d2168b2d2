/*
 * A shared () -> Unit callback whose invoke does nothing.
 */
package com.raldelix.miclaro.ui.composables

object EmptyAction:Function0<Unit> {
    override fun invoke() {}
}
