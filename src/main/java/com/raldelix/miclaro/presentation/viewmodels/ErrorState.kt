/*
 * One message-bearing error value serving as both CardsUiState and PromotionUiState.Error.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class ErrorState(
    val message: String) : CardsUiState(), PromotionUiState.Error {
    override fun toString(): String = "Error(message=$message)"
}
