/*
 * Immutable snapshot of the bottom navbar's menu items, keyed by item type and possibly null, plus
 * a loading flag and two lite-user flags.
 */
package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.ApplicationMenuItemType
import com.raldelix.miclaro.entities.application.ApplicationMenuItem

data class NavbarUiState(
    val navbarBottomMenuItems: Map<ApplicationMenuItemType, ApplicationMenuItem>?,
    val isLoading: Boolean,
    val isLiteUserNotRegistered: Boolean,
    val isLiteUserRequires: Boolean
) {
    /**
     * The text starts with "UiState", not the class name.
     */
    override fun toString(): String =
        "UiState(navbarBottomMenuItems=$navbarBottomMenuItems, isLoading=$isLoading, " +
            "isLiteUserNotRegistered=$isLiteUserNotRegistered, isLiteUserRequires=$isLiteUserRequires)"
}
