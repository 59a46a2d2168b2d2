/*
 * Adapts manageOnClick to Function0 and runs it once per invoke.
 */
package com.raldelix.miclaro.ui.composables

class ManageClickAction(private val manageOnClick: () -> Unit):Function0<Unit> {
    override fun invoke() {
        manageOnClick()
    }
}
