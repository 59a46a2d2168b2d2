/*
 * Immutable state for a registration dialog, holding title, subtitle, image URL and a loading flag
 * that withLoading sets on a copy.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class RegisterDialogUiState(
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val isLoading: Boolean
)    {

        fun withLoading() = copy(isLoading = true)

        override fun toString(): String =
            "UiState(isLoading=$isLoading, title=$title, subTitle=$subTitle, imageUrl=$imageUrl)"

}
