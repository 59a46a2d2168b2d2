/*
 * Defines a composable lambda that shows the home expandable menu. It has a localized title, a
 * fixed list of six entries each bound to its own click handler, no loading state and a remembered
 * scroll state.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.raldelix.miclaro.data.remote.cms.HomeCmsKeys
import com.raldelix.miclaro.utilities.AppUtils
import home.menu.HelpMenuItem2
import home.menu.MenuItem2
import home.menu.StatusMenuItem
import home.menu.SubscriptionsMenuItem
import home.menu.WifiMenuItem

/**
 * The menu list is built again whenever this lambda recomposes, because it is not remembered,
 * while rememberLazyListState keeps the scroll position across recompositions. The three
 * HelpMenuItem2 entries differ only in their click handlers.
 */
val HomeExpandableMenuLambda: @Composable () -> Unit = {
    AppUtils.ExpandableMenu(
        title = stringResource(HomeCmsKeys.HOME_EXPANDABLE_MENU_TITLE.getPlaceholderResourceId()),
        menuList = arrayListOf<MenuItem2>(
            WifiMenuItem(onClick = EventMenuAction),
            StatusMenuItem(onClick = StatusAction),
            SubscriptionsMenuItem(onClick = SubscriptionsAction),
            HelpMenuItem2(onClick = NoOpHandler),
            HelpMenuItem2(onClick = NoOpAction2),
            HelpMenuItem2(onClick = NoOpAction3)
        ),
        isLoading = false,
        lazyListState = rememberLazyListState()
    )
}
