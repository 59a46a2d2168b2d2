/*
 * Renders the credit card selection screen. It shows a list of the user's cards, lets the user
 * pick one, lets the user swipe a card left to ask for its removal, and shows dialogs for every
 * pending action. CreditCardSelectionScreen collects CreditCardViewModel.uiState and passes the
 * cards down through CreditCardSelectionContent and SwipeableCreditCardItem to CreditCardItem.
 * User actions go back up as view model calls or caller callbacks. Each dialog appears only while
 * its uiState field is non-null or true, so its callbacks must change that field to close it.
 * Several dialogs can be visible at once if several fields are set. Swiping only works outside
 * TRANSACTION mode, and the continue button only appears in TRANSACTION mode.
 */
package com.raldelix.miclaro.ui.screens

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AppAlertDialog
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.entities.payments.creditcard.CreditCardStatus
import com.raldelix.miclaro.presentation.viewmodels.CreditCardViewModel
import com.raldelix.miclaro.ui.activities.CreditCardSelectionActivityMode
import com.raldelix.miclaro.ui.theme.BackgroundColor
import com.raldelix.miclaro.ui.theme.BoldFontFamily
import com.raldelix.miclaro.ui.theme.ErrorColor
import com.raldelix.miclaro.ui.theme.LabelTextColor
import com.raldelix.miclaro.ui.theme.MediumFontFamily
import com.raldelix.miclaro.ui.theme.PrimaryColor
import com.raldelix.miclaro.ui.theme.RegularFontFamily
import com.raldelix.miclaro.ui.theme.SubtitleTextColor
import com.raldelix.miclaro.ui.theme.TitleTextColor
import com.raldelix.miclaro.ui.theme.ValueTextColor
import com.raldelix.miclaro.ui.theme.WarningColor
import com.raldelix.miclaro.ui.theme.White
import com.raldelix.miclaro.utilities.HtmlUtils
import com.raldelix.miclaro.utilities.InformationSection
import kotlin.math.roundToInt
import cms.CmsKey

/**
 * Diálogo que ofrece al usuario registrar una nueva tarjeta.
 *
 * @param card La tarjeta afectada.
 * @param cmsTexts Mapa con textos obtenidos desde el CMS.
 * @param onEnrollNewCard Acción para registrar una nueva tarjeta.
 * @param onDismiss Acción para cerrar el diálogo.
 */
@Composable
fun EnrollNewCardDialog(
    card: CreditCard,
    cmsTexts: Map<CmsKey, String?>,
    onEnrollNewCard: () -> Unit,
    onDismiss: () -> Unit
) {
    // Both buttons sit together in the confirmButton slot. Cancel, back press and an outside tap
    // all call onDismiss. Nothing closes the dialog here, so the caller must stop composing it, as
    // the screen does once cardToEnroll becomes null.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row {
                TextButton(onClick = onDismiss) {
                    Text(text = "Cancelar")
                }
                TextButton(onClick = onEnrollNewCard) {
                    Text(text = "Registrar tarjeta")
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 29.dp),
        text = {
            Column {
                // When terminal is null the line shows only the four bullet characters, with no
                // digits after them.
                Text(text = "\u2022\u2022\u2022\u2022 " + (card.terminal ?: ""))
                // The CMS header text appears only when its key maps to a non-null string. An
                // absent key and a null value both skip the line.
                cmsTexts[CreditCardCmsKeys.HEADER_INFORMATION_SECTION]?.let {
                    Text(text = it)
                }
            }
        },
        shape = RoundedCornerShape(12.dp),
        containerColor = White,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Fila que muestra una tarjeta con su red, terminación, descripción y estado.
 * En modo transacción, las tarjetas aprobadas muestran un botón de selección.
 */
@Composable
fun CreditCardItem(
    card: CreditCard,
    isSelected: Boolean,
    onClick: () -> Unit,
    mode: CreditCardSelectionActivityMode,
    modifier: Modifier = Modifier
) {
    // These two styles apply only to the "valid until" label and its date, and those are shown
    // only for approved cards.
    val labelStyle = TextStyle(
        color = LabelTextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = RegularFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 14.sp
    )
    val valueStyle = TextStyle(
        color = ValueTextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = MediumFontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 14.sp
    )

    // The whole row is clickable and calls the same onClick as the radio button, so a tap anywhere
    // on the row selects the card. The card's status does not restrict the click here.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(White)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The network logo comes from card.networkImageResourceId. It is decorative, so it has no
        // content description.
        Image(
            painter = painterResource(id = card.networkImageResourceId),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp, 20.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(Color.White)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the terminal and description all the leftover width, which pushes the
        // status block to the right edge.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 16.dp)
        ) {
            // Unlike the dialogs, a null terminal here shows "•••• Unknown" instead of bare
            // bullets.
            Text(
                text = "\u2022\u2022\u2022\u2022 " + (card.terminal ?: "Unknown"),
                style = TextStyle(color = TitleTextColor, fontSize = 16.sp, fontFamily = BoldFontFamily)
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = card.description ?: "",
                style = TextStyle(color = SubtitleTextColor, fontSize = 14.sp, fontFamily = MediumFontFamily)
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Approved cards show their expiration date, or "N/A" when it is null. Every other
            // status shows a status text and an error icon.
            if (card.cardStatus == CreditCardStatus.APPROVED) {
                Text(text = "V\u00e1lida hasta: ", style = labelStyle)
                Text(text = card.expirationDate ?: "N/A", style = valueStyle)
                // The radio button appears only for approved cards in TRANSACTION mode. In other
                // modes a tap on the row still calls onClick.
                if (mode == CreditCardSelectionActivityMode.TRANSACTION) {
                    Spacer(modifier = Modifier.width(8.dp))
                    RadioButton(selected = isSelected, onClick = onClick)
                }
            } else {
                // The status maps to a string resource that is parsed as HTML and flattened with
                // toString(). Markup is removed and any styling it carried is lost.
                val statusDescription = HtmlUtils.fromHtml(
                    stringResource(CreditCardStatus.getCreditCardStatusDescriptionToDisplay(card.cardStatus))
                ).toString()
                Text(
                    text = statusDescription,
                    style = TextStyle(
                        color = when (card.cardStatus) {
                            // REJECTED, EXPIRED, BLOCKED and CANCELLED are drawn in the error
                            // color. Any other non-approved status gets the warning color.
                            CreditCardStatus.REJECTED,
                            CreditCardStatus.EXPIRED,
                            CreditCardStatus.BLOCKED,
                            CreditCardStatus.CANCELLED -> ErrorColor
                            else -> WarningColor
                        },
                        fontSize = 14.sp,
                        fontFamily = MediumFontFamily
                    )
                )
            }
            // This uses the same condition as the else branch above. The icon is always tinted
            // with the error color, even beside warning-colored text.
            if (card.cardStatus != CreditCardStatus.APPROVED) {
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.error_outline_red),
                    contentDescription = "info",
                    modifier = Modifier.size(24.dp),
                    tint = ErrorColor
                )
            }
        }
    }
}

/**
 * Lista de tarjetas que se pueden seleccionar o deslizar para eliminar.
 */
@Composable
fun CreditCardSelectionContent(
    cards: List<CreditCard>,
    selectedCard: CreditCard?,
    onCardSelected: (CreditCard) -> Unit,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?,
    isLoading: Boolean = false,
    modifier: Modifier = Modifier
) {
    // fillMaxSize is applied on top of the caller's modifier. The screen passes weight(1f), so the
    // list fills the space above the continue button.
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // Selection is decided with ==, so it depends on CreditCard's equals and not on the card's
        // position in the list.
        items(cards) { item ->
            SwipeableCreditCardItem(
                card = item,
                isSelected = item == selectedCard,
                onClick = { onCardSelected(item) },
                mode = mode,
                onSwipeToDelete = onSwipeToDelete,
                cardToDelete = cardToDelete
            )
        }
        // While a deletion runs, a spinner is added as the last list item. The list itself stays
        // visible and interactive.
        if (isLoading) {
            item {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
}

/**
 * Pantalla de selección de tarjetas: muestra la lista, el botón de continuar
 * en modo transacción y los diálogos según el estado del ViewModel.
 */
@Composable
fun CreditCardSelectionScreen(
    fragmentViewModel: CreditCardViewModel,
    onRevalidateCard: (CreditCard, String, Activity) -> Unit,
    activity: Activity,
    onCardSelected: (CreditCard) -> Unit,
    onContinueClicked: () -> Unit
) {
    // collectAsState recomposes the screen on every new state. Each dialog below is shown or
    // hidden purely from these fields.
    val uiState by fragmentViewModel.uiState.collectAsState()

    Box(modifier = Modifier.fillMaxSize()) {
        // While loading, only a centered spinner is drawn in place of the list and button. The
        // dialogs are composed outside this Box, so they still appear.
        if (uiState.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundColor)
            ) {
                // The header appears above the list only when the CMS text exists and
                // showHeaderInformation is true.
                val headerInformation = uiState.cmsTexts[CreditCardCmsKeys.HEADER_INFORMATION_SECTION]
                if (headerInformation != null) {
                    if (uiState.showHeaderInformation) {
                        InformationSection(Modifier.padding(top = 8.dp, bottom = 8.dp), headerInformation)
                    }
                }

                // With no cards, the same CMS text is used as the empty message, but only when the
                // header has not already shown it. For example, no cards with
                // showHeaderInformation false shows it here once, and with showHeaderInformation
                // true it shows once at the top.
                if (uiState.cards.isNotEmpty()) {
                    // A tap first updates the view model's selection and then notifies the caller.
                    // The swipe only asks for deletion; it does not delete.
                    CreditCardSelectionContent(
                        cards = uiState.cards,
                        selectedCard = uiState.selectedCard,
                        onCardSelected = { card ->
                            fragmentViewModel.selectCard(card)
                            onCardSelected(card)
                        },
                        mode = uiState.mode,
                        onSwipeToDelete = { card -> fragmentViewModel.requestDeleteCard(card) },
                        cardToDelete = uiState.cardToDelete,
                        isLoading = uiState.isDeletingCard,
                        modifier = Modifier.weight(1f)
                    )
                } else if (!uiState.showHeaderInformation) {
                    val emptyInformation = uiState.cmsTexts[CreditCardCmsKeys.HEADER_INFORMATION_SECTION]
                    if (emptyInformation != null) {
                        InformationSection(Modifier.padding(top = 8.dp, bottom = 8.dp), emptyInformation)
                    }
                }

                // The continue button exists only in TRANSACTION mode and only when the list has
                // cards.
                if (uiState.mode == CreditCardSelectionActivityMode.TRANSACTION && uiState.cards.isNotEmpty()) {
                    // The button is enabled only with a selected card, no processing in progress,
                    // and no revalidation or enrollment pending. For example, a selected card plus
                    // a non-null cardToRevalidate keeps it disabled.
                    val isContinueEnabled = uiState.selectedCard != null &&
                            !uiState.isProcessing &&
                            uiState.cardToRevalidate == null &&
                            uiState.cardToEnroll == null
                    // The enabled-state colors mirror the disabled ones when isContinueEnabled is
                    // false. Since enabled follows that flag, both sets give the same translucent
                    // look when the button is off.
                    Button(
                        onClick = { onContinueClicked() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(83.dp)
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 8.dp, vertical = 12.dp),
                        enabled = isContinueEnabled,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (!isContinueEnabled) PrimaryColor.copy(alpha = 0.4f) else PrimaryColor,
                            contentColor = if (!isContinueEnabled) White.copy(alpha = 0.6f) else White,
                            disabledContainerColor = PrimaryColor.copy(alpha = 0.4f),
                            disabledContentColor = White.copy(alpha = 0.6f)
                        )
                    ) {
                        Text(
                            text = "Continuar",
                            color = if (isContinueEnabled) White else White.copy(alpha = 0.6f)
                        )
                    }
                }
            }
        }
    }

    // Close clears the flag in the view model and then finishes the activity. The second button
    // has an empty label and does nothing.
    if (uiState.isSessionExpired) {
        AppAlertDialog(
            stringResource(R.string.expired_session),
            stringResource(R.string.empty_title),
            { Text(text = stringResource(R.string.expired_session)) },
            stringResource(R.string.closes),
            {
                fragmentViewModel.dismissExpiredSession()
                activity.finish()
            },
            "",
            {}
        )
    }

    // The card is copied into a local val so the null check smart-casts and the lambdas below
    // capture this exact card.
    val cardToDelete = uiState.cardToDelete
    if (cardToDelete != null) {
        // Accept passes the activity to deleteCard, and cancel calls cancelDeleteCard. The swiped
        // row returns to its place only when cardToDelete becomes null again.
        AppAlertDialog(
            stringResource(R.string.remove_card),
            stringResource(R.string.empty_title),
            { Text(text = "\u00bfDeseas eliminar la tarjeta \u2022\u2022\u2022\u2022 " + (cardToDelete.terminal ?: "") + "?") },
            stringResource(R.string.accept),
            { fragmentViewModel.deleteCard(cardToDelete, activity) },
            stringResource(R.string.cancel),
            { fragmentViewModel.cancelDeleteCard() }
        )
    }

    val errorMessage = uiState.errorMessage
    if (errorMessage != null) {
        // Both the button and dismissing the dialog clear the error message, which closes the
        // dialog.
        AppAlertDialog(
            stringResource(R.string.empty_title),
            stringResource(R.string.empty_title),
            { Text(text = errorMessage) },
            stringResource(R.string.close),
            { fragmentViewModel.clearErrorMessage() },
            "",
            { fragmentViewModel.clearErrorMessage() }
        )
    }

    val cardToRevalidate = uiState.cardToRevalidate
    if (cardToRevalidate != null) {
        // A null remainingAttempts is shown as 0. Confirm goes to the caller's onRevalidateCard
        // with the typed CVV and the activity, not straight to the view model.
        RevalidateCardDialog(
            card = cardToRevalidate,
            remainingAttempts = uiState.remainingAttempts ?: 0,
            cmsTexts = uiState.cmsTexts,
            validationErrorMessage = uiState.validationErrorMessage,
            onConfirm = { cvv -> onRevalidateCard(cardToRevalidate, cvv, activity) },
            onDismiss = { fragmentViewModel.dismissRevalidateCard() },
            onClearError = { fragmentViewModel.clearValidationError() }
        )
    }

    val cardToEnroll = uiState.cardToEnroll
    if (cardToEnroll != null) {
        // The enrollment dialog stays open until the view model clears cardToEnroll through one of
        // these two calls.
        EnrollNewCardDialog(
            card = cardToEnroll,
            cmsTexts = uiState.cmsTexts,
            onEnrollNewCard = { fragmentViewModel.enrollNewCard(cardToEnroll) },
            onDismiss = { fragmentViewModel.dismissEnrollNewCard() }
        )
    }

    val informationMessage = uiState.informationMessage
    if (informationMessage != null) {
        // Both the button and dismissing the dialog clear the information message.
        AppAlertDialog(
            stringResource(R.string.information),
            stringResource(R.string.empty_title),
            { Text(text = informationMessage) },
            stringResource(R.string.close),
            { fragmentViewModel.clearInformationMessage() },
            "",
            { fragmentViewModel.clearInformationMessage() }
        )
    }
}

/**
 * Muestra un diálogo que permite al usuario ingresar el CVV para revalidar una tarjeta.
 *
 * @param card La tarjeta a revalidar.
 * @param remainingAttempts El número de intentos restantes.
 * @param cmsTexts Mapa con textos obtenidos desde el CMS para mostrar en pantalla.
 * @param validationErrorMessage Mensaje de error a mostrar si la validación del CVV falló.
 * @param onConfirm Acción a ejecutar con el CVV ingresado cuando el usuario confirma.
 * @param onDismiss Acción para cerrar el diálogo.
 * @param onClearError Función que se llama para limpiar el estado del mensaje de error en el ViewModel.
 */
@Composable
fun RevalidateCardDialog(
    card: CreditCard,
    remainingAttempts: Int,
    cmsTexts: Map<CmsKey, String?>,
    validationErrorMessage: String?,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    onClearError: () -> Unit
) {
    // The typed CVV survives recomposition while the dialog is shown. Cancel and dismiss reset it,
    // but confirm does not, so after a failed attempt the last input stays in the field.
    var cvvRevalidate by remember { mutableStateOf(TextFieldValue("")) }

    // Solo se puede confirmar si se ingresó algo distinto de espacios
    val hasInputs = cvvRevalidate.text.replace(" ", "").isNotEmpty()

    // An outside tap is disabled, so only back press reaches this handler. It clears the error,
    // dismisses the dialog and empties the field, in that order.
    AlertDialog(
        onDismissRequest = {
            onClearError()
            onDismiss()
            cvvRevalidate = TextFieldValue("")
        },
        confirmButton = {
            Row {
                // Cancel does exactly what the back press handler does.
                TextButton(
                    onClick = {
                        onClearError()
                        onDismiss()
                        cvvRevalidate = TextFieldValue("")
                    }
                ) {
                    Text(text = "Cancelar")
                }
                // The old error is cleared before confirming, so only the message from the new
                // attempt is shown. The button stays disabled for input that is only spaces, such
                // as "  ". The text is sent as typed, spaces included, for example "1 2".
                TextButton(
                    onClick = {
                        onClearError()
                        onConfirm(cvvRevalidate.text)
                    },
                    enabled = hasInputs
                ) {
                    Text(text = "Confirmar")
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 29.dp),
        dismissButton = {},
        text = {
            Column {
                // Unlike the enrollment dialog, the CMS header text appears here before the masked
                // terminal.
                cmsTexts[CreditCardCmsKeys.HEADER_INFORMATION_SECTION]?.let {
                    Text(text = it)
                }
                Text(text = "\u2022\u2022\u2022\u2022 " + (card.terminal ?: ""))
                // The field masks its input and asks for a numeric password keyboard. It does not
                // limit length or filter characters, so pasted text passes through unchanged.
                OutlinedTextField(
                    value = cvvRevalidate,
                    onValueChange = { cvvRevalidate = it },
                    label = { Text(text = "CVV") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                    isError = validationErrorMessage != null
                )
                // The field is marked as an error whenever this message exists, and the message is
                // printed below it.
                if (validationErrorMessage != null) {
                    Text(text = validationErrorMessage, color = ErrorColor)
                }
                // The remaining attempts count is shown as given, including the 0 used when it is
                // unknown.
                Text(text = "Intentos restantes: $remainingAttempts")
            }
        },
        shape = RoundedCornerShape(12.dp),
        containerColor = White,
        tonalElevation = 0.dp,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    )
}

/**
 * Tarjeta de la lista que se puede deslizar horizontalmente para solicitar su eliminación.
 */
@Composable
fun SwipeableCreditCardItem(
    card: CreditCard,
    isSelected: Boolean,
    onClick: () -> Unit,
    mode: CreditCardSelectionActivityMode,
    onSwipeToDelete: (CreditCard) -> Unit,
    cardToDelete: CreditCard?
) {
    // offsetX is the row's horizontal shift in pixels, and it is never positive. Because
    // items(cards) has no key, this remembered value follows the list position rather than the
    // card.
    var offsetX by remember { mutableFloatStateOf(0f) }

    // Al cerrar el diálogo de eliminación la tarjeta vuelve a su posición
    LaunchedEffect(cardToDelete) {
        // The row snaps back to 0 when cardToDelete becomes null, for example after the delete
        // dialog is cancelled. The effect also runs on first composition, when the offset is
        // already 0.
        if (cardToDelete == null) {
            offsetX = 0f
        }
    }

    // The threshold is in raw pixels, not dp, so the physical swipe distance needed changes with
    // screen density.
    val swipeThreshold = 100f

    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offsetX.roundToInt(), 0) }
                .draggable(
                    state = rememberDraggableState { delta ->
                        if (mode != CreditCardSelectionActivityMode.TRANSACTION) {
                            // Only left drags are allowed. For example, an offset of -30 plus a
                            // delta of +50 is capped at 0. There is no lower limit, so the row can
                            // be dragged far off screen.
                            offsetX = (offsetX + delta).coerceAtMost(0f)
                        }
                    },
                    orientation = Orientation.Horizontal,
                    onDragStopped = {
                        if (mode != CreditCardSelectionActivityMode.TRANSACTION && -offsetX >= swipeThreshold) {
                            // A release at -120 gives 120, which meets the threshold, so a
                            // deletion is requested. The row stays shifted until cardToDelete is
                            // cleared.
                            onSwipeToDelete(card)
                        } else {
                            // A shorter swipe, such as to -80, snaps the row back to 0 right away.
                            // In TRANSACTION mode every release lands here.
                            offsetX = 0f
                        }
                    }
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            // The item's own click handler stays active inside the draggable box, so taps select
            // the card and horizontal drags move it.
            CreditCardItem(
                card = card,
                isSelected = isSelected,
                onClick = onClick,
                mode = mode
            )
        }
    }
}
