/*
 * Moves the list without animation to index size minus one, so with five menu items it goes to
 * index 4.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.lazy.LazyListState
import home.menu.MenuItem2
import java.util.ArrayList

suspend fun scrollToLastItem(
    lazyListState: LazyListState,
    menuList: ArrayList<MenuItem2>
) {
    lazyListState.scrollToItem(menuList.size - 1)
}
