/*
 * Captures a modifier, a text and Compose masks so a StringUtils.TitleText call can be replayed
 * later as a (Composer, Int) function, with the lowest changed bit set. StringUtils is an import
 * alias of MiClaroLowered.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.ui.composables.MiClaroLowered as StringUtils

class TextComposableLambda(
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        StringUtils.TitleText(modifier, text, composer, updateChangedFlags(changed or 1), default)
    }
}
