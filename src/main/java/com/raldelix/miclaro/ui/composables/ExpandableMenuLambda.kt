/*
 * Captures every argument of an AppUtils.ExpandableMenu call so the call can be replayed later as
 * a (Composer, Int) function. The suppressions let it reach Compose runtime internals such as
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.raldelix.miclaro.utilities.AppUtils
import home.menu.MenuItem2
import java.util.ArrayList

class ExpandableMenuLambda(
    private val modifier: Modifier,
    private val menuList: ArrayList<MenuItem2>,
    private val isLoading: Boolean,
    private val title: String,
    private val lazyListState: LazyListState,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, flags: Int) {
        // Replays the captured arguments with the Composer given to invoke. The stored changed
        // mask gets its lowest bit set before updateChangedFlags, and default passes through
        // unchanged.
        AppUtils.ExpandableMenu(
            modifier,
            menuList,
            isLoading,
            title,
            lazyListState,
            composer,
            updateChangedFlags(changed or 1),
            default
        )
    }
}
