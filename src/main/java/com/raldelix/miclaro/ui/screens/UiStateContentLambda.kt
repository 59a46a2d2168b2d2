/*
 * Login-card content that fills CredentialsForm with the title, username, password and both error
 * values from uiState. Username edits go to a TextInputLambda, password edits to a
 * TextChangeHandler, and the login tap to a RetryClickAction, all bound to viewModel.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.raldelix.miclaro.presentation.viewmodels.LiteLoginUiState
import com.raldelix.miclaro.presentation.viewmodels.LoginRequiredViewModel
import com.bumptech.glide.ComposeHelpers

class UiStateContentLambda(
    private val uiState: MutableState<LiteLoginUiState>,
    private val viewModel: LoginRequiredViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every field is read from uiState.value during composition, and uiState is a
            // MutableState. Any change the view model makes to uiState therefore recomposes the
            // form with the new values.
            CredentialsForm(
                cmsData = null,
                loginTitle = uiState.value.title,
                username = uiState.value.username,
                password = uiState.value.password,
                usernameError = uiState.value.usernameError,
                passwordError = uiState.value.passwordError,
                onUsernameChange = TextInputLambda(viewModel),
                onPasswordChange = TextChangeHandler(viewModel),
                onLoginClick = RetryClickAction(viewModel),
                composer,
                0,
                1
            )
        }
    }
}
