/*
 * Declares plain composables for an empty list, the speed-test ring, titles, icon cards, an error
 * dialog, a confirmation dialog, the SIM-card code form and the biometric password dialog.
 * MiClaroLowered then exposes each one under a lowered signature. Each lowered entry with a
 * default mask reads bit 0 through given to choose between the caller's modifier and a plain
 * Modifier. It then runs the plain composable through ComposeHelpers.invokeComposable with the
 * caller's composer. The dialogs draw nothing unless their flag or state asks to be shown.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import com.raldelix.designsystem.composables.OtpTextField
import com.raldelix.miclaro.presentation.viewmodels.BiometricDialogState
import com.raldelix.miclaro.presentation.viewmodels.OtpAction
import com.raldelix.miclaro.presentation.viewmodels.OnDelete
import com.raldelix.miclaro.presentation.viewmodels.OnDigitChanged
import com.raldelix.miclaro.presentation.viewmodels.OnDigitFocused
import com.raldelix.miclaro.presentation.viewmodels.OtpUiState
import com.raldelix.miclaro.presentation.viewmodels.UiState2

/*
 * Composables of the app that the compiled (lowered) lambdas call through merged static bags
 * (AppUtils, AppUtilities, StringUtils, LazyFactory). Each has its plain @Composable form and the
 * lowered form (composer, changed and default flags passed by hand) that runs it under the
 * caller's composer. The `default` bits stand for the parameters the caller left to their default.
 */

/** Shown when the Wi-Fi management list has nothing to show: its empty-list message, centred. */
@Composable
fun EmptyContent(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so any size or padding it sets applies outside the full
    // width and the 24 dp padding added here.
    Box(modifier = modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(com.raldelix.miclaro.R.string.empty_stage_wifi_management_list),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

/** The speed-test gauge: a ring that turns while the test runs. */
@Composable
fun SpeedTestAnimation(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "speedTest")
    // angle runs linearly from 0 to 360 every 1200 ms and then jumps back to 0 with Restart.
    // Because 360 and 0 are the same rotation, the turn looks continuous at 0.3 degrees per ms,
    // for as long as the gauge stays in composition.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "speedTestAngle"
    )
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The progress is a fixed 75% arc, not a measured value. Rotating this three-quarter ring
        // by angle is what makes it look like a spinner.
        CircularProgressIndicator(progress = { 0.75f }, modifier = Modifier.size(96.dp).rotate(angle))
    }
}

/** A screen or section title. */
@Composable
fun TitleText(modifier: Modifier = Modifier, text: String) {
    Text(text = text, style = MaterialTheme.typography.titleLarge, modifier = modifier)
}

/** A card with an icon, a title and a description; a tap calls onClick. */
@Composable
fun IconInfoCard(modifier: Modifier = Modifier, title: String, description: String, iconRes: Int, onClick: () -> Unit) {
    // clickable comes after fillMaxWidth, so the whole card width takes the tap.
    Card(modifier = modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title doubles as the icon's content description.
            Image(painterResource(iconRes), contentDescription = title, modifier = Modifier.size(40.dp))
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(description, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The error dialog: shows errorMessage while showErrorDialog; OK or dismissing calls onDismiss. */
@Composable
fun ErrorDialog(showErrorDialog: Boolean, errorMessage: String?, onDismiss: () -> Unit) {
    // Returning before AlertDialog removes the dialog from composition. A null message shows an
    // empty text rather than hiding the dialog.
    if (!showErrorDialog) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        text = { Text(errorMessage ?: "") }
    )
}

/**
 * The SIM-card validation form: the header, one field per code digit (each reports its digit,
 * focus and delete as an OtpAction through onAction), the disclaimer, the error message and the
 * continue button that calls onValidateSimCard once the code is complete.
 */
@Composable
fun SimCardOtpForm(
    modifier: Modifier = Modifier,
    focusRequesters: List<FocusRequester>,
    state: OtpUiState,
    onAction: (OtpAction) -> Any?,
    onValidateSimCard: () -> Any?
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The header and the disclaimer are drawn only when non-null; the error message must also
        // be non-empty.
        state.headerText?.let { Text(it, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center) }
        Spacer(Modifier.height(16.dp))
        val otp = state.otpState
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One OtpTextField is drawn per entry in digits, so the digit count comes from the
            // state. index ties each field to its focus requester and to the actions it reports.
            // Focus is reported only when gained, not when lost. A list of focus requesters
            // shorter than digits gives the extra fields a locally remembered requester.
            otp.digits.forEachIndexed { index, digit ->
                OtpTextField(
                    number = digit,
                    focusRequester = focusRequesters.getOrElse(index) { remember { FocusRequester() } },
                    onFocusChanged = { focused -> if (focused) onAction(OtpAction.OnDigitFocused(index)) },
                    onNumberChanged = { onAction(OtpAction.OnDigitChanged(it, index)) },
                    onKeyboardBack = { onAction(OtpAction.OnDelete) },
                    isError = otp.isValid == false
                )
            }
        }
        // takeIf drops an empty message, so no blank red line and no top padding are laid out.
        state.errorMessage?.takeIf { it.isNotEmpty() }?.let {
            Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 8.dp))
        }
        state.disclaimerText?.let {
            Text(it, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center, modifier = Modifier.padding(top = 16.dp))
        }
        Spacer(Modifier.height(24.dp))
        // The button is enabled only when isValidationSuccessful is exactly true and nothing is
        // loading; a null or false result keeps it disabled.
        Button(
            onClick = { onValidateSimCard() },
            enabled = !state.isLoading && otp.isValidationSuccessful == true,
            modifier = Modifier.fillMaxWidth()
        ) {
            // While loading, the button shows a 20 dp spinner in place of its label; a null label
            // leaves an empty text.
            if (state.isLoading) CircularProgressIndicator(Modifier.size(20.dp)) else Text(state.continueButtonText ?: "")
        }
    }
}

/**
 * A confirmation dialog: title, subtitle, the caller's content, and a confirm and a cancel button
 * (a blank cancel text leaves the cancel button out).
 */
@Composable
fun ConfirmationDialog(
    title: String,
    subTitle: String,
    content: @Composable () -> Unit,
    confirmButtonText: String,
    onConfirmButtonClick: () -> Unit,
    cancelButtonText: String,
    onCancelButtonClick: () -> Unit
) {
    // Tapping outside or pressing back runs the same action as the cancel button, even when the
    // cancel button is left out.
    AlertDialog(
        onDismissRequest = onCancelButtonClick,
        title = { Text(title) },
        text = {
            Column {
                // An empty subtitle is skipped, but a subtitle of only spaces is still drawn. The
                // cancel button, by contrast, is dropped for any blank text.
                if (subTitle.isNotEmpty()) Text(subTitle, style = MaterialTheme.typography.bodyMedium)
                content()
            }
        },
        confirmButton = { Button(onClick = onConfirmButtonClick) { Text(confirmButtonText) } },
        dismissButton = if (cancelButtonText.isBlank()) null else {
            { TextButton(onClick = onCancelButtonClick) { Text(cancelButtonText) } }
        }
    )
}

/**
 * The biometric-login confirmation: asks for the account password; confirm calls
 * onConfirm(username, password), dismiss calls onDismiss. Shows a loader while the state loads,
 * and the invalid-password label when the state holds an error.
 */
@Composable
fun BiometricConfirmDialog(
    biometricDialogState: BiometricDialogState?,
    onConfirm: (String, String) -> Unit,
    onDismiss: () -> Unit,
    uiState: UiState2
) {
    // A null state and a state with show false both draw nothing.
    val state = biometricDialogState ?: return
    if (!state.show) return
    // The early returns above mean this state leaves composition whenever the dialog is hidden, so
    // each new showing starts with an empty password.
    var password by remember { mutableStateOf("") }
    // Empty title and message in the state fall back to the uiState labels. Confirm sends
    // uiState's username with the typed password, and it is enabled only when nothing is loading
    // and the field is not empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(state.title.ifEmpty { uiState.passwordLabel }) },
        text = {
            Column {
                // While loading, the loader row replaces the message, the field and the error
                // label. The typed password stays in state but is not shown.
                if (state.isLoading) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(Modifier.size(24.dp))
                        Text(uiState.loadingLabel, modifier = Modifier.padding(start = 12.dp))
                    }
                } else {
                    Text(state.message.ifEmpty { uiState.subPasswordLabel })
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { Text(uiState.passwordLabel) },
                        isError = state.isError,
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    )
                    if (state.isError) Text(uiState.passwordInvalidLabel, color = MaterialTheme.colorScheme.error)
                }
            }
        },
        confirmButton = {
            Button(onClick = { onConfirm(uiState.customerUsername, password) }, enabled = !state.isLoading && password.isNotEmpty()) {
                // A null action text falls back to uiState's biometric OK text.
                Text(state.actionButtonText ?: uiState.biometricConfirmationOkButtonText)
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(uiState.biometricConfirmationCancelButtonText) } }
    )
}

/** Lowered entry points of the composables above, under the names the compiled callers use. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
object MiClaroLowered {
    /**
     * Returns true when the bit is clear in default, meaning the caller passed that parameter
     * itself. For example, default 1 has bit 0 set, so given(1, 0) is false and Modifier is used
     * instead. A default of 0 gives true.
     */
    private fun given(default: Int, bit: Int) = default and (1 shl bit) == 0

    /**
     * A null modifier also falls back to Modifier, even when bit 0 says it was passed.
     */
    @JvmStatic
    fun EmptyContent(modifier: Modifier?, composer: Composer?, changed: Int, default: Int) =
        ComposeHelpers.invokeComposable(composer) { EmptyContent(if (given(default, 0) && modifier != null) modifier else Modifier) }

    /**
     * This follows the same bit-0 rule under the name defaultBits. Here modifier is non-null, so
     * only the bit decides.
     */
    @JvmStatic
    fun SpeedTestAnimation(modifier: Modifier, composer: Composer?, changed: Int, defaultBits: Int) =
        ComposeHelpers.invokeComposable(composer) { SpeedTestAnimation(if (given(defaultBits, 0)) modifier else Modifier) }

    /**
     * text has no default, so only the modifier is chosen by the mask.
     */
    @JvmStatic
    fun TitleText(modifier: Modifier, text: String, composer: Composer?, changed: Int, default: Int) =
        ComposeHelpers.invokeComposable(composer) { TitleText(if (given(default, 0)) modifier else Modifier, text) }

    /**
     * Lower-case name the compiled callers use; it applies the same null and bit-0 fallback as
     * EmptyContent.
     */
    @JvmStatic
    fun iconInfoCard(
        modifier: Modifier?, title: String, description: String, iconRes: Int, onClick: () -> Unit,
        composer: Composer?, changed: Int, default: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        IconInfoCard(if (given(default, 0) && modifier != null) modifier else Modifier, title, description, iconRes, onClick)
    }

    /**
     * Every parameter is required, so there is no mask and the values pass straight through.
     */
    @JvmStatic
    fun ErrorDialog(showErrorDialog: Boolean, errorMessage: String?, onDismiss: () -> Unit, composer: Composer?, changed: Int) =
        ComposeHelpers.invokeComposable(composer) { ErrorDialog(showErrorDialog, errorMessage, onDismiss) }

    /**
     * The entry is named SubscriptionDetails but runs SimCardOtpForm. An onAction taking Any? fits
     * the form's OtpAction-typed parameter, since it accepts any OtpAction.
     */
    @JvmStatic
    fun SubscriptionDetails(
        modifier: Modifier, focusRequesters: List<FocusRequester>, state: OtpUiState, onAction: (Any?) -> Any?,
        onValidateSimCard: () -> Any?, composer: Composer?, changed: Int, default: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        SimCardOtpForm(if (given(default, 0)) modifier else Modifier, focusRequesters, state, onAction, onValidateSimCard)
    }

    @JvmStatic
    fun ConfirmationDialog(
        title: String, subTitle: String, content: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, confirmButtonText: String,
        onConfirmButtonClick: kotlin.jvm.functions.Function0<Unit>, cancelButtonText: String,
        onCancelButtonClick: kotlin.jvm.functions.Function0<Unit>,
        composer: Composer?, changed: Int, defaultBits: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        // A composable lambda with no parameters is represented as a function of composer and
        // changed, so the untyped Function2 is cast to that type. The two Function0 button actions
        // are each wrapped in a Kotlin lambda.
        ConfirmationDialog(
            title, subTitle, content as @Composable () -> Unit, confirmButtonText, { onConfirmButtonClick.invoke() },
            cancelButtonText, { onCancelButtonClick.invoke() }
        )
    }

    @JvmStatic
    fun biometricDialog(
        biometricDialogState: BiometricDialogState?, onConfirm: Function2<*, *, *>, onDismiss: () -> Unit,
        uiState: UiState2, composer: Composer?, changed: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        // onConfirm arrives untyped and is cast to take the username and the typed password, the
        // two strings the dialog passes on confirm.
        BiometricConfirmDialog(biometricDialogState, onConfirm as (String, String) -> Unit, onDismiss, uiState)
    }
}
