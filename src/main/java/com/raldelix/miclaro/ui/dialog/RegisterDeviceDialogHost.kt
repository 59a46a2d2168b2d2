/*
 * Shows a modal dialog that offers to save the current device as a secured one, and draws
 * everything from a SecureDeviceDialogState. The host puts the content inside a Compose Dialog. It
 * passes the same dismiss callback to the dialog's own dismissal (back or outside tap) and to the
 * secondary button, so declining and dismissing reach the caller the same way. While
 * state.isLoading is true, only a centered spinner is drawn. Otherwise a white rounded card
 * appears with an icon, an optional header and disclaimer, and up to two buttons, each drawn only
 * when its text in the state is non-null.
 */
package com.raldelix.miclaro.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.bumptech.glide.g_2
import com.raldelix.designsystem.themes.mediumFontFamily
import com.raldelix.designsystem.themes.primaryBlack
import com.raldelix.designsystem.themes.redPrimaryColor
import com.raldelix.designsystem.themes.regularNormalFontFamily
import com.raldelix.designsystem.themes.semiGray
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.SecureDeviceDialogState

/**
 * The dialog stays on screen for as long as this composable is in composition, so the caller must
 * drop it from composition in onDismissRequest or after registering, or it will not close.
 */
@Composable
internal fun RegisterDeviceDialogHost(
    state: SecureDeviceDialogState,
    onDismissRequest: () -> Unit,
    onRegisterDevice: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        content = { secureDeviceDialogContent(state, onRegisterDevice, onDismissRequest) }
    )
}

/** The dialog's content: only a spinner while loading, otherwise the card with its two actions. */
@Composable
internal fun secureDeviceDialogContent(
    state: SecureDeviceDialogState,
    onRegisterDevice: () -> Unit,
    onDismissRequest: () -> Unit,
) {
            // The outer 36dp vertical padding sits outside the card, and wrapContentHeight centers
            // the spinner or the card vertically within whatever height the dialog gives.
            Box(
                modifier = Modifier
                    .padding(vertical = 36.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(Alignment.CenterVertically),
            ) {
                // Loading replaces the whole card rather than overlaying it, so neither button can
                // be tapped while a request is in progress.
                if (state.isLoading) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            color = redPrimaryColor,
                        )
                    }
                } else {
                    // The background comes after fillMaxWidth, so the white fill with 8dp rounded
                    // corners spans the full width, and the padding set on the Box stays outside
                    // it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(size = 8.dp)),

                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(36.dp))

                        Image(
                            painter = painterResource(R.drawable.secured_device_red),
                            modifier = Modifier
                                .size(80.dp),
                            contentDescription = stringResource(R.string.secured_device_icon)
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // When the header is null, only the text is skipped: the 16dp spacers
                        // above and below still render, leaving a 32dp gap between the icon and
                        // the disclaimer.
                        state.headerMessage?.let { message ->
                            Text(
                                text = message,
                                modifier = Modifier.padding(horizontal = 24.dp),
                                style = TextStyle(
                                    fontFamily = mediumFontFamily,
                                    fontSize = 18.sp,
                                    lineHeight = 20.sp,
                                    color = primaryBlack,
                                    textAlign = TextAlign.Center,
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(16.dp))

                        // A null disclaimer likewise keeps the 16dp spacer above and the 28dp
                        // spacer below, so the gap from the header to the buttons becomes 44dp.
                        state.disclaimerMessage?.let { disclaimer ->
                            Text(
                                text = disclaimer,
                                modifier = Modifier.padding(horizontal = 24.dp),
                                style = TextStyle(
                                    fontFamily = regularNormalFontFamily,
                                    fontSize = 16.sp,
                                    color = semiGray,
                                    lineHeight = 20.sp,
                                    textAlign = TextAlign.Center,
                                )
                            )
                        }

                        Spacer(modifier = Modifier.height(28.dp))

                        // The inner column's 36dp bottom padding matches the 36dp top spacer, so
                        // the card's top and bottom margins are equal.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 36.dp),

                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The register action is offered only when the state supplies its
                            // label. The lambda wraps onRegisterDevice, so the callback is read at
                            // tap time, not when the button is built.
                            state.saveAsSecureButtonText?.let { saveAsSecureButtonText ->
                                g_2.primaryButton(
                                    Modifier.padding(horizontal = 24.dp),
                                    { onRegisterDevice() },
                                    saveAsSecureButtonText,
                                    true
                                )
                            }

                            // This 12dp spacer renders even if one or both buttons are missing, so
                            // a card with a single button keeps an extra 12dp gap.
                            Spacer(modifier = Modifier.height(12.dp))

                            // The secondary action calls onDismissRequest, the same callback used
                            // for back or outside taps, so continuing without saving cannot be
                            // told apart from dismissing the dialog.
                            state.continueWithoutSaveButtonText?.let { continueWithoutSaveButtonText ->
                                com.bumptech.glide.e.secondaryTextButton(
                                    Modifier.padding(horizontal = 24.dp),
                                    { onDismissRequest() },
                                    continueWithoutSaveButtonText
                                )
                            }
                        }

                    }
                }
            }
}
