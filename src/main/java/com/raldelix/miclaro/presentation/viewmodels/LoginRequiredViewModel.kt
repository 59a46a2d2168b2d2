/*
 * Holds the login-required screen's state and exposes it read-only. The state starts with a fixed
 * prompt message, empty fields, no errors and no loading. Each setter replaces one field through
 * copy, and setInfoText writes passwordError while setSecondaryText writes usernameError. Both
 * click callbacks start as no-op actions for the screen to replace.
 */
package com.raldelix.miclaro.presentation.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginRequiredViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(
        value = LiteLoginUiState(
            "Para utilizar esta funcionalidad es necesario que accedas a tu cuenta.",
            "", "", "", null, null, false
        )
    )

    val uiState = _uiState.asStateFlow()

    var onLoginClick: () -> Unit = NoOpUnitAction

    var onIgnoreClick: () -> Unit = NoOpUnitLambda

    /**
     * Also clears any text set through setInfoText or setSecondaryText, because those setters
     * write these same two fields.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(usernameError = null, passwordError = null)
    }

    fun setLoading(isLoading: Boolean) {
        _uiState.value = _uiState.value.copy(isLoading = isLoading)
    }

    fun setInfoText(text: String?) {
        _uiState.value = _uiState.value.copy(passwordError = text)
    }

    fun setSecondaryText(text: String?) {
        _uiState.value = _uiState.value.copy(usernameError = text)
    }

    fun setPassword(password: String) {
        _uiState.value = _uiState.value.copy(password = password)
    }

    fun setUsername(username: String) {
        _uiState.value = _uiState.value.copy(username = username)
    }
}
