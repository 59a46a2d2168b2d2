/*
 * Stores a PreferenceBox and a changed value so that PreferenceBoxItem can be drawn later with any
 * Composer. The stored value, with its lowest bit set and passed through updateChangedFlags, is
 * always used as the flags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.raldelix.miclaro.presentation.viewmodels.PreferenceBox
import com.raldelix.miclaro.utilities.PreferenceBoxItem

class PreferenceBoxContent2(
    private val preferenceBox: PreferenceBox,
    private val changed: Int,
): Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        PreferenceBoxItem(
            preferenceBox,
            composer,
            updateChangedFlags(changed or 0x01)
        )
    }
}
