/*
 * Holds the register prompt screen's texts, image URL, button labels and loading flag; unlike the
 * nullable texts of the other screen states, every field here must be supplied non-null.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class RegisterPromptUiState(
    val screenTitle: String,
    val isLoading: Boolean,
    val title: String,
    val imageUrl: String,
    val registerButtonText: String,
    val closeSessionButtonText: String
) {

    // Reported under the screen's "UiState" label.
    override fun toString() =
        "UiState(screenTitle=$screenTitle, isLoading=$isLoading, title=$title, imageUrl=$imageUrl, " +
            "registerButtonText=$registerButtonText, closeSessionButtonText=$closeSessionButtonText)"
}
