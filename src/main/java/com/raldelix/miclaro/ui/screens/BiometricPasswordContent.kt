/*
 * Draws the body of the biometric dialog: a grey message line taken from BiometricDialogState,
 * then one of three branches chosen by the dialog step and its loading flag. While a password is
 * requested and nothing is loading, a masked password field with a hint is shown. While a password
 * is requested and loading, a spinner is shown. In every other step the password is cleared. The
 * password text lives in the MutableState passed in by the caller, so the field, the hint check,
 * the Go action and the clearing branch all share that one value.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.MyProfileViewModel.BiometricStep
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.bumptech.glide.ComposeHelpers

/**
 * BIOMETRIC DIALOG
 */
class BiometricPasswordContent(
    val passwordDelegate: MutableState<String>,
    val biometricDialogState: BiometricDialogState,
    val onConfirm: (String, BiometricStep) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is drawn unless the changed flags masked with 11 equal 2 while the composer is
        // skipping; in that case the group is skipped, so the previous output stays.
        if ((changed and 11) != 2 || !composer.skipping) {
            // Reading the shared state by delegation inside this body makes the body recompose
            // when the field or the clearing branch changes the value.
            val password by passwordDelegate

            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top
            ) {
                Text(
                    biometricDialogState.message,
                    style = TextStyle(
                        color = AppColors.getGrey700(),
                        fontSize = 14.sp,
                        fontFamily = AppTypography.getAmxRegularNormalFontFamily()
                    )
                )
                Spacer(Modifier.height(4.dp))
                // Example: step PASSWORD_REQUESTED with isPasswordRequestLoading false shows the
                // field; the same step with true shows the spinner; any other step falls to the
                // else branch.
                when {
                    biometricDialogState.step == BiometricStep.PASSWORD_REQUESTED
                            && !biometricDialogState.isPasswordRequestLoading -> Box(
                        Modifier.fillMaxWidth().padding(0.dp, 0.dp, 20.dp, 0.dp)
                    ) {

                        // The onValueChange handler is remembered with no keys, so the same
                        // PasswordChangeHandler2 wrapping passwordDelegate is kept across
                        // recompositions.
                        BasicTextField(
                            value = password,
                            onValueChange = remember { PasswordChangeHandler2(passwordDelegate) },
                            modifier = Modifier.fillMaxWidth().padding(start = 0.dp, top = 8.dp, bottom = 8.dp),
                            textStyle = TextStyle(
                                color = AppColors.getTextDark(),
                                fontSize = 18.sp,
                                fontFamily = AppTypography.getAmxRegularNormalFontFamily()
                            ),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Password,
                                imeAction = ImeAction.Go
                            ),
                            keyboardActions = KeyboardActions(
                                onGo = remember(onConfirm, biometricDialogState) {
                                    // The Go action is rebuilt only when onConfirm or the dialog
                                    // state changes, so pressing Go on the keyboard acts with the
                                    // current step and callback; it is given the shared password
                                    // state rather than a copy of the text.
                                    BiometricConfirmAction(
                                        passwordDelegate,
                                        biometricDialogState,
                                        onConfirm
                                    )
                                }
                            ),
                            visualTransformation = PasswordVisualTransformation(),
                            decorationBox = ComposableSingletonsBiometricDialogKt.lambda_1
                        )
                        // Placeholder shown over the field while it is empty
                        if (password.isEmpty()) {
                            // The hint uses the same 8dp top and bottom padding and the same 18sp
                            // size as the field's text, so it lines up with where typed characters
                            // appear.
                            Text(
                                stringResource(R.string.password),
                                modifier = Modifier.padding(start = 0.dp, top = 8.dp, bottom = 8.dp),
                                style = TextStyle(
                                    color = AppColors.getHintText(),
                                    fontSize = 18.sp,
                                    fontFamily = AppTypography.getAmxRegularNormalFontFamily()
                                )
                            )
                        }
                    }

                    biometricDialogState.step == BiometricStep.PASSWORD_REQUESTED
                            && biometricDialogState.isPasswordRequestLoading -> Box(
                        Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }

                    else -> {
                        // This write runs during composition on each pass through a step other
                        // than PASSWORD_REQUESTED, so a password typed earlier does not carry into
                        // a later request.
                        passwordDelegate.value = ""
                    }
                }
            }
            }

            return
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
