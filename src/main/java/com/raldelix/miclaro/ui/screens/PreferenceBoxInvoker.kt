/*
 * Runs the preference box's boxAction, reading it at invoke time, and does nothing when it is
 * null.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.PreferenceBox

class PreferenceBoxInvoker(
    private val preferenceBox: PreferenceBox
) : () -> Unit {
    override fun invoke() {
        val action = preferenceBox.boxAction
        if (action != null) {
            action.invoke()
        }
    }
}
