package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.presentation.viewmodels.OtpAction
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel

/**
 * Lowered-form entry points (composer and changed flags passed by hand) of composables in this
 * package, for the lowered lambdas that call them. Each runs the composable under the given
 * composer; the flags are left to the runtime.
 */
internal fun SmsCodeScreen(
    changed: Int,
    defaultFlags: Int,
    composer: Composer,
    navController: NavController,
    viewModel: SecuredDeviceTokenSmsViewModel,
    msisdn: String
) {
    ComposeHelpers.invokeComposable(composer) {
        SmsCodeScreen(msisdn, navController as NavHostController, viewModel)
    }
}

/** The login form; the title comes as loginTitle, and onLoginClick clears the shown error. */
internal fun CredentialsForm(
    cmsData: Any?,
    loginTitle: String,
    username: String,
    password: String,
    usernameError: String?,
    passwordError: String?,
    onUsernameChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLoginClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaultFlags: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        CredentialsForm(
            title = loginTitle,
            username = username,
            password = password,
            usernameError = usernameError,
            passwordError = passwordError,
            onUsernameChange = onUsernameChange,
            onPasswordChange = onPasswordChange,
            onClearError = onLoginClick
        )
    }
}

internal fun SmsCodeContent(
    uiState: OtpScreenState,
    focusRequesters: List<FocusRequester>,
    focusAction: (OtpAction) -> Unit,
    startMsisdnAction: () -> Unit,
    resendOtpAction: () -> Unit,
    composer: Composer,
    changed: Int
) {
    ComposeHelpers.invokeComposable(composer) {
        SmsCodeContent(uiState, focusRequesters, focusAction, startMsisdnAction, resendOtpAction)
    }
}

/** Call form of [OtpScreenState.isLoading]. */
internal fun OtpScreenState.isLoading(): Boolean = isLoading

/** The lowered DialogIcon call: composes [DialogIcon] with the caller's composer. */
internal fun DialogIcon(modifier: androidx.compose.ui.Modifier, imageUrl: String, composer: Composer?, changed: Int, default: Int) {
    ComposeHelpers.invokeComposable(composer) { DialogIcon(modifier, imageUrl) }
}
