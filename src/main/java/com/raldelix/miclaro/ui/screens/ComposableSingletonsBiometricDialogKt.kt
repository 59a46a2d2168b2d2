package com.raldelix.miclaro.ui.screens

import androidx.compose.runtime.Composable

/** The shared composable lambdas of the biometric dialog. */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsBiometricDialogKt {
    /** The password field's decoration: the field with a divider under it ([InnerTextFieldContent]). */
    val lambda_1: @Composable (@Composable () -> Unit) -> Unit =
        InnerTextFieldContent as @Composable (@Composable () -> Unit) -> Unit
}
