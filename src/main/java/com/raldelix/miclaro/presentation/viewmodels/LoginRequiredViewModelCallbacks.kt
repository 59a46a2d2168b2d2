package com.raldelix.miclaro.presentation.viewmodels

/*
 * The login dialog's callbacks under the names LoginScreen binds them by (viewModel::onUsernameChange,
 * ...). Each one forwards to the view model's setter or to the action the host screen assigned.
 */

fun LoginRequiredViewModel.onUsernameChange(username: String) = setUsername(username)

fun LoginRequiredViewModel.onPasswordChange(password: String) = setPassword(password)

/** Clears both field messages together, as clearError does. */
fun LoginRequiredViewModel.onClearError() = clearError()

fun LoginRequiredViewModel.onLoginClicked() = onLoginClick()

fun LoginRequiredViewModel.onDismissRequest() = onIgnoreClick()

/** The dialog's message text: the state's title, which the view model fills with the notice shown. */
val LiteLoginUiState.uiMessage: String?
    get() = title

/** Assigns the action run when the login button is pressed (the Java-style setter hosts call). */
fun LoginRequiredViewModel.setOnLoginClick(action: () -> Unit) {
    onLoginClick = action
}

/** Assigns the action run when the dialog is ignored or dismissed. */
fun LoginRequiredViewModel.setOnIgnoreClick(action: () -> Unit) {
    onIgnoreClick = action
}
