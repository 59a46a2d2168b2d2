/*
 * Flips the stored expanded state on each call. Only when the new state is expanded does it launch
 * a coroutine in the given scope to scroll the list to its last menu item.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import home.menu.MenuItem2
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class ToggleMenuExpandAction(
    private val coroutineScope: CoroutineScope,
    private val isExpanded: MutableState<Boolean>,
    private val lazyListState: LazyListState,
    private val menuList: ArrayList<MenuItem2>
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        isExpanded.value = !isExpanded.value
        // The check reads the value just written, so collapsing the menu launches no scroll.
        if (isExpanded.value) {
            coroutineScope.launch { scrollToLastItem(lazyListState, menuList) }
        }
    }
}
