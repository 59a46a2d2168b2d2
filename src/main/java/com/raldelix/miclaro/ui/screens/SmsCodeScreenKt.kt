/*
 * Drives the SMS one-time code step for a phone number: SmsCodeScreen holds the view model side,
 * and SmsCodeContent only draws an OtpScreenState and reports user input through callbacks. On
 * first composition the number is submitted and state is collected from uiState. Each box edit
 * becomes an OtpAction passed back to onAction, so the boxes, focus and error line all follow from
 * the next state rather than from local variables. A countdown flag swaps the timer message for a
 * tappable resend row, and routes from navigationEvents are pushed onto the NavHostController.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.bumptech.glide.g_2
import com.bumptech.glide.h_2
import com.raldelix.designsystem.themes.amxBlack
import com.raldelix.designsystem.themes.amxLightFontFamily
import com.raldelix.designsystem.themes.amxMediumFontFamily
import com.raldelix.designsystem.themes.amxRegularNormalFontFamily
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.FiveDigitOtpInput
import com.raldelix.miclaro.formatters.StringFormatter
import com.raldelix.miclaro.presentation.viewmodels.OtpAction
import com.raldelix.miclaro.presentation.viewmodels.OnDigitChanged
import com.raldelix.miclaro.presentation.viewmodels.OnDigitFocused
import com.raldelix.miclaro.presentation.viewmodels.OnDelete
import com.raldelix.miclaro.presentation.viewmodels.OtpScreenState
import com.raldelix.miclaro.presentation.viewmodels.SecuredDeviceTokenSmsViewModel
import com.raldelix.miclaro.presentation.viewmodels.isCountDownFinished
import com.raldelix.miclaro.presentation.viewmodels.navigationEvents
import com.raldelix.miclaro.presentation.viewmodels.onAction
import com.raldelix.miclaro.presentation.viewmodels.submitMsisdn
import com.raldelix.miclaro.presentation.viewmodels.validateToken
import com.raldelix.miclaro.presentation.viewmodels.regenerateToken
import com.raldelix.miclaro.utilities.keyboardAsState

/**
 * Entry composable for the code step. msisdn is sent to the view model on entry and reused when a
 * new code is requested, while the view model defaults to the Hilt instance scoped to the current
 * navigation entry.
 */
@Composable
fun SmsCodeScreen(
    msisdn: String,
    navController: NavHostController,
    viewModel: SecuredDeviceTokenSmsViewModel = hiltViewModel()
) {
    // One requester per OTP box, remembered so the same focus targets survive recomposition. The
    // boxes index this list directly, so otpState.digits must never hold more than 6 entries or a
    // box lookup throws.
    val otpFocusRequesters = remember { List(6) { FocusRequester() } }
    // Collected with lifecycle awareness, so updates stop while the screen is below the started
    // state and resume afterwards.
    val stateFlow by viewModel.uiState.collectAsStateWithLifecycle()
    // The cast throws if the screen is hosted where the context is not an Activity; the activity
    // is only handed to the validate and regenerate calls.
    val activity = LocalContext.current as Activity

    // Keyed on Unit, so the number is submitted once when the screen enters composition, not on
    // each recomposition; leaving and re-entering composition submits it again.
    LaunchedEffect(Unit) {
        viewModel.submitMsisdn(msisdn)
    }

    // While the first load runs, only the centered h_2 call is drawn, and the form below stays
    // hidden by AnimatedVisibility.
    if (stateFlow.isInitialLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            h_2.loadingOverlay()
        }
    }

    // When isInitialLoading flips to false, the form fades in while sliding up from one full
    // height below, because the offset lambda returns the content height unchanged.
    AnimatedVisibility(
        visible = !stateFlow.isInitialLoading,
        enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
    ) {
        // Each callback only forwards to the view model: box events go to onAction, the continue
        // button validates, and the resend row regenerates for the same msisdn.
        SmsCodeContent(
            state = stateFlow,
            focusRequesters = otpFocusRequesters,
            onCodeChanged = { action -> viewModel.onAction(action) },
            onPrimaryClick = { viewModel.validateToken(activity) },
            onRetry = { viewModel.regenerateToken(activity, msisdn) }
        )
    }

    // Each route emitted after this collector starts is navigated to in order, and the collector
    // is cancelled with the composition.
    LaunchedEffect(Unit) {
        viewModel.navigationEvents.collect { route -> navController.navigate(route) }
    }
}

/**
 * Stateless layout: everything shown comes from state, and the only things changed here are focus,
 * keyboard and scroll position.
 */
@Composable
fun SmsCodeContent(
    state: OtpScreenState,
    focusRequesters: List<FocusRequester>,
    onCodeChanged: (OtpAction) -> Unit,
    onPrimaryClick: () -> Unit,
    onRetry: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current

    // Rebuilt on every recomposition from serviceNumber in the phone number format, so a changed
    // number is reformatted without extra state.
    val formattedServiceNumber = StringFormatter(context)
        .setFormatType(StringFormatter.FormatType.PHONE_NUMBER)
        .setUnFormattedString(state.serviceNumber)
        .format()

    val isKeyboardOpen by keyboardAsState()
    val scrollState = rememberScrollState()

    // Keeps the bottom of the form visible while the keyboard is shown
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }

    // Keyed on focusedIndex, so focus moves only when that index changes. For index 2 the third
    // box takes focus; null, or an index past the list such as 7, does nothing because getOrNull
    // returns null.
    LaunchedEffect(state.otpState.focusedIndex) {
        state.otpState.focusedIndex?.let { index -> focusRequesters.getOrNull(index)?.requestFocus() }
    }

    // Once every digit is entered, focus and keyboard are released
    LaunchedEffect(state.otpState.digits, keyboardController) {
        // For digits like [1, 2, null, 4, 5, 6] nothing happens; focus and keyboard are dropped
        // only when no entry is null. An empty list also passes, since none is true on an empty
        // list.
        if (state.otpState.digits.none { it == null }) {
            focusRequesters.forEach { it.freeFocus() }
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // SpaceBetween with the weighted inner column keeps the continue button pinned at the bottom
    // while only the form above it scrolls.
    Column(
        Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives this column the height left over after the button, and imePadding pads
        // its bottom by the keyboard height so the effect above can scroll the content clear of
        // the keyboard.
        Column(
            Modifier.fillMaxSize()
                .padding(horizontal = 16.dp)
                .weight(1f)
                .verticalScroll(scrollState)
                .imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(60.dp))
            // Optional texts are copied to locals so the null check smart casts; a null value only
            // omits that text, while the spacers around it still take their height.
            val subHeaderText = state.subHeaderText
            if (subHeaderText != null) {
                Text(
                    text = subHeaderText,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontFamily = amxMediumFontFamily,
                        fontSize = 20.sp
                    )
                )
            }
            Spacer(Modifier.height(60.dp))
            Image(
                painter = painterResource(R.drawable.sms_code_icon),
                contentDescription = stringResource(R.string.sms_icon),
                modifier = Modifier.size(100.dp)
            )
            Spacer(Modifier.height(40.dp))
            val serviceValidationDisclaimer = state.serviceValidationDisclaimer
            if (serviceValidationDisclaimer != null) {
                Text(
                    text = serviceValidationDisclaimer,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = amxBlack,
                        fontFamily = amxRegularNormalFontFamily,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                )
            }
            Spacer(Modifier.height(20.dp))
            Text(
                text = formattedServiceNumber,
                style = TextStyle(
                    color = amxBlack,
                    fontFamily = amxMediumFontFamily,
                    fontSize = 16.sp
                )
            )
            Spacer(Modifier.height(24.dp))

            // Each box takes weight(1f), so the row width minus the gaps is split evenly; with six
            // boxes there are five 8dp gaps, 40dp in total.
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One box per digits entry, indexed into focusRequesters. The index sent back with
                // each change or focus action is this loop position, while OnDelete carries no
                // index at all.
                state.otpState.digits.forEachIndexed { index, digit ->
                    FiveDigitOtpInput(
                        focusRequesterLine = focusRequesters[index],
                        digit = digit,
                        hasError = state.otpState.isValid != null && state.otpState.isValid == false,
                        modifier = Modifier.weight(1f),
                        onDigitValueChanged = { newDigit ->
                            onCodeChanged(OtpAction.OnDigitChanged(newDigit, index))
                        },
                        onValidDigit = {
                            onCodeChanged(OtpAction.OnDigitFocused(index))
                        },
                        onDelete = { onCodeChanged(OtpAction.OnDelete) }
                    )
                }
            }
            // isValid has three cases: null and true both show nothing, and only false draws this
            // error row and marks the boxes with hasError.
            val isValid = state.otpState.isValid
            if (isValid != null && !isValid) {
                Spacer(Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.error_outlined_icon),
                        contentDescription = stringResource(R.string.error_icon),
                        modifier = Modifier.padding(end = 4.dp)
                    )

                    Text(
                        text = state.errorMessage.toString(),
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = Color.Red,
                            fontFamily = amxLightFontFamily,
                            fontSize = 14.sp
                        )
                    )
                }
            }

            Spacer(Modifier.height(96.dp))
            // The countdown flag decides the footer: once it is finished, the whole row, icon
            // included, is clickable and calls onRetry; before that, a plain message and a clock
            // icon show instead.
            if (state.isCountDownFinished) {
                Row(
                    Modifier.clickable(onClick = { onRetry() }),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val resendCodeButtonText = state.resendCodeButtonText
                    if (resendCodeButtonText != null) {
                        Text(
                            text = resendCodeButtonText,
                            style = TextStyle(
                                color = Color.Red,
                                fontFamily = amxLightFontFamily,
                                fontSize = 14.sp
                            )
                        )
                    }
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.refresh_icon),
                        contentDescription = stringResource(R.string.error_icon),
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val counterInformativeMessage = state.counterInformativeMessage
                    if (counterInformativeMessage != null) {
                        Text(
                            text = counterInformativeMessage,
                            style = TextStyle(
                                color = amxBlack,
                                fontFamily = amxRegularNormalFontFamily,
                                fontSize = 14.sp
                            )
                        )
                    }
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_access_time_14dp),
                        contentDescription = stringResource(R.string.error_icon),
                        modifier = Modifier.padding(end = 4.dp)
                    )
                }
            }
        }
        // The button is drawn only when a label exists; isOtpConfirmed is passed through as
        // isPressed, and a tap calls onPrimaryClick, which validates the entered code.
        val continueButtonText = state.continueButtonText
        if (continueButtonText != null) {
            g_2.primaryButton(
                drawScope = Modifier.padding(top = 8.dp, bottom = 12.dp).padding(horizontal = 8.dp),
                label = continueButtonText,
                onClick = { onPrimaryClick() },
                isPressed = state.isOtpConfirmed
            )
        }
    }
}
