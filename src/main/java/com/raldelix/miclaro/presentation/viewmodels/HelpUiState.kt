package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.entities.HelpMenuItem

data class HelpUiState(
    val items: List<HelpMenuItem>,
    val appVersion: String,
    val screenTitle: String
) {
    /**
     * Output is labelled "UiState" rather than with the class name.
     */
    override fun toString(): String =
        "UiState(items=$items, appVersion=$appVersion, screenTitle=$screenTitle)"
}
