/*
 * Draws the lazy-list row at the given index as a StringUtils.OptionItem whose click action holds
 * that index and the navController; a null entry in optionsList draws nothing.
 */
package com.raldelix.miclaro.ui.screens

import com.raldelix.miclaro.presentation.viewmodels.OptionsListState
import com.raldelix.miclaro.utilities.StringUtils
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

/** Helper class for lazyItems content calls */
class LazyItemsContentLambda(
    private val state: OptionsListState,
    private val navController: NavController
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(indentScope: LazyItemScope, index: Int, composer: Composer, contentChanged: Int) {
        val dirty = if (contentChanged and 112 == 0)
            contentChanged or (if (composer.changed(index)) 32 else 16)
        else contentChanged

        // The index bits sit under mask 112 (32 means changed, 16 means same), and skipping needs
        // (dirty and 721) to equal 144. So contentChanged 128 with an unchanged index skips, but 0
        // gives 16 and recomposes.
        if ((dirty and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val optionsListItem = state.optionsList[index]
            optionsListItem?.let { item ->
                StringUtils.OptionItem(item, OptionClickAction(index, navController), composer, 0, 0)
            }
        }
    }
}
