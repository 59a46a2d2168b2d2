/*
 * Immutable screen state: an optional header, option strings that may be null, and a loading flag.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class OptionsListState(
    val headerText: String?,
    val optionsList: List<String?>,
    val isInitialLoading: Boolean
) {
    /**
     * Prints as "UiState(...)" rather than under the class name.
     */
    override fun toString(): String =
        "UiState(headerText=$headerText, optionsList=$optionsList, isInitialLoading=$isInitialLoading)"
}
