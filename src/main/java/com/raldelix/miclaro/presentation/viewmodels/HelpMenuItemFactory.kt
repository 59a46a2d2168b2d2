package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.HelpMenuItem
import com.raldelix.miclaro.entities.HelpMenuItemType

/**
 * Builds a [HelpMenuItem] from the argument names this view model uses (`type` is the item's
 * [HelpMenuItem.itemType]).
 */
fun HelpMenuItem(type: HelpMenuItemType, title: String, description: String?): HelpMenuItem =
    HelpMenuItem(itemType = type, title = title, description = description)
