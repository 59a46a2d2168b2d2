/*
 * Captures a modifier and Compose flags so a later (Composer, Int) call reruns
 * serviceCardPlaceholder with them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bumptech.glide.ComposeHelpers

class ModifierOnlyLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // As in the other such wrappers, the incoming flags are unused; changed gets bit 0 set
        // first.
        com.bumptech.glide.e.serviceCardPlaceholder(modifier, composer, updateChangedFlags(changed or 1), default)
    }

}
