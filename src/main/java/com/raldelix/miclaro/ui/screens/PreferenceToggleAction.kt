package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.PreferenceBox
import kotlin.jvm.internal.Lambda

/**
 * Runs the preference's toggle action; the new checked value itself is not used.
 */
class PreferenceToggleAction(
    private val preferenceBox: PreferenceBox,
) : Lambda<Unit>(1),
    (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The checked argument is ignored. toggleAction receives the box itself.
        preferenceBox.toggleAction?.invoke(preferenceBox)
    }
}
