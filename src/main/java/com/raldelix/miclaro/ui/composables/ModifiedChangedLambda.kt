/*
 * Captures a modifier and Compose flags so a later (Composer, Int) call reruns ModifiedContent
 * with them.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.utilities.ModifiedContent

class ModifiedChangedLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The incoming flags are ignored; the stored changed value, with bit 0 forced on, is
        // passed instead.
        ModifiedContent(modifier, composer, updateChangedFlags(changed or 1), default)
    }

}
