/*
 * Immutable snapshot of the lite login screen's typed fields, their errors and loading flag.
 */
package com.raldelix.miclaro.presentation.viewmodels

data class LiteLoginUiState(
    val title: String,
    val imageUrl: String,
    val username: String,
    val password: String,
    val usernameError: String?,
    val passwordError: String?,
    val isLoading: Boolean,
)
