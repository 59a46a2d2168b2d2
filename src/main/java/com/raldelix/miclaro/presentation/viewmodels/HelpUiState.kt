package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.HelpMenuItem

data class HelpUiState(
    val items: List<HelpMenuItem>,
    val appVersion: String,
    val screenTitle: String
) {
    /** The initial state as the view model builds it: version and title first, then the items. */
    constructor(version: String, title: String, menuItems: List<HelpMenuItem>) :
        this(menuItems, version, title)

    /**
     * Output is labelled "UiState" rather than with the class name.
     */
    override fun toString(): String =
        "UiState(items=$items, appVersion=$appVersion, screenTitle=$screenTitle)"
}
