/*
 * Keeps the modifier, title, username, password, their error messages and the change and
 * clear-error callbacks, and composes a CredentialsForm from them each time it is invoked.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class CredentialsFormLambda(
    private val modifier: Modifier,
    private val title: String,
    private val username: String,
    private val password: String,
    private val usernameError: String,
    private val passwordError: String,
    private val onUsernameChange: Function1<String, Unit>,
    private val onPasswordChange: Function1<String, Unit>,
    private val onClearError: Function0<Unit>,
    private val changed: Int,
    private val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed2: Int) {
        // Every field is a val, so each invocation draws the form with identical values, and
        // showing newly typed text takes a new instance built with the updated username or
        // password.
        ComposeHelpers.invokeComposable(composer) {
        CredentialsForm(
            modifier,
            title,
            username,
            password,
            usernameError,
            passwordError,
            onUsernameChange,
            onPasswordChange,
            onClearError,
        )
        }
    }
}
