/*
 * Draws a card validation form, top to bottom: an optional CMS header, a row with the card's
 * network image, masked digit groups and card.terminal, a numeric input field, an optional error
 * line and an optional attempts notice. The input field reads from and edits through the shared
 * textFieldValueDelegate. Every other input is a constructor value, so this instance always shows
 * the same error and attempt count. CMS texts and the error message go through HtmlUtils.fromHtml
 * and then toString, so only their plain text is displayed.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cms.CmsKey
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.raldelix.miclaro.utilities.HtmlUtils
import com.bumptech.glide.ComposeHelpers

/**
 * A null validationErrorMessage means no error: the border stays grey and the error row is left
 * out. remainingAttempts fills the attempts template, and any missing cmsTexts key drops its text.
 */
internal class CardValidationForm(
    private val cmsTexts: Map<CmsKey, String>,
    private val validationErrorMessage: String?,
    private val card: CreditCard,
    private val textFieldValueDelegate: MutableState<TextFieldValue>,
    private val remainingAttempts: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The body runs unless the flag bits selected by 0b1011 equal 0b0010 while the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output without running the body
        // again.
        if (flags and 0b1011 != 0b0010 || !composer.skipping) {
            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header is shown only when the CMS map has this key; it is centred and padded
                // 15dp above and 20dp below.
                cmsTexts[CreditCardCmsKeys.VALIDATE_CREDIT_CARD_HEADER]?.let { html ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, bottom = 20.dp),
                        text = HtmlUtils.fromHtml(html).toString(),
                        style = TextStyle(
                            fontFamily = AppTypography.amxRegularNormalFontFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            color = AppColors.textDark,
                            lineHeight = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // The card summary row is centred as one unit, with 8dp gaps between the image,
                // the masked groups and the terminal text.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The network image is fixed at 32 by 20dp with 5dp rounded corners, and its
                    // resource id comes from the card.
                    Image(
                        modifier = Modifier
                            .size(
                                width = 32.dp,
                                height = 20.dp
                            )
                            .clip(RoundedCornerShape(5.dp)),
                        painter = painterResource(id = card.networkImageResourceId),
                        contentDescription = "Ícono de la red de la tarjeta"
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Three groups of four bullet characters stand for the hidden digits; they are
                    // fixed text, not derived from the card.
                    Text(
                        text = "\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022",
                        style = TextStyle(
                            fontFamily = AppTypography.amxMediumFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                            color = AppColors.textDark
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = card.terminal ?: "1234",
                        style = TextStyle(
                            fontFamily = AppTypography.amxMediumFontFamily,
                            fontWeight = FontWeight.Medium,
                            fontSize = 16.sp,
                            color = AppColors.textDark
                        )
                    )
                }
                // The input prompt is left-aligned, unlike the centred header, and appears only
                // when its CMS key is present.
                cmsTexts[CreditCardCmsKeys.VALIDATE_CREDIT_CARD_INSERT_NUMBER]?.let { html ->
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp, bottom = 8.dp),
                        text = HtmlUtils.fromHtml(html).toString(),
                        style = TextStyle(
                            fontFamily = AppTypography.amxRegularNormalFontFamily,
                            fontWeight = FontWeight.Normal,
                            fontSize = 14.sp,
                            color = AppColors.textDark,
                            lineHeight = 16.sp
                        )
                    )
                }
                // The field's indicator colours are all Unspecified, and the container is white in
                // every state, so the visible outline comes only from the border modifier. Edits
                // go to a CardNumberFormatter. It is created inside remember, so the same instance
                // survives recompositions, and it gets the same MutableState that supplies the
                // field's value.
                OutlinedTextField(
                    value = textFieldValueDelegate.value,
                    onValueChange = remember { CardNumberFormatter(textFieldValueDelegate) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = when {
                                // Any non-null error message, even an empty one, turns the border
                                // red.
                                validationErrorMessage != null -> AppColors.red
                                else -> AppColors.grey600
                            },
                            shape = RoundedCornerShape(8.dp)
                        )
                        .background(color = AppColors.white),
                    textStyle = TextStyle(
                        fontFamily = AppTypography.amxRegularNormalFontFamily,
                        fontSize = 16.sp,
                        color = AppColors.textDark
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    placeholder = ScreenComposables.lambda_5 as @Composable () -> Unit,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = AppColors.textDark,
                        unfocusedTextColor = AppColors.textDark,
                        focusedPlaceholderColor = AppColors.placeholderGrey,
                        unfocusedPlaceholderColor = AppColors.placeholderGrey,
                        focusedContainerColor = AppColors.white,
                        unfocusedContainerColor = AppColors.white,
                        disabledContainerColor = AppColors.white,
                        errorContainerColor = AppColors.white,
                        focusedIndicatorColor = Color.Unspecified,
                        unfocusedIndicatorColor = Color.Unspecified,
                        disabledIndicatorColor = Color.Unspecified,
                        errorIndicatorColor = Color.Unspecified
                    )
                )
                // The error row is shown only when a message is present: a 14dp red information
                // icon, a 4dp gap and the message as plain red text.
                if (validationErrorMessage != null) {
                    Row(
                        modifier = Modifier.padding(
                            top = 8.dp,
                            bottom = 20.dp
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_information_outline),
                            contentDescription = "Information Icon",
                            modifier = Modifier.size(14.dp),
                            tint = AppColors.red
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            modifier = Modifier.padding(top = 3.dp),
                            text = HtmlUtils.fromHtml(validationErrorMessage).toString(),
                            style = TextStyle(
                                fontFamily = AppTypography.amxRegularNormalFontFamily,
                                fontSize = 14.sp,
                                color = AppColors.red
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The template is filled by literal replacement, not by format: every %d becomes
                // the count, and every %c becomes "s" unless the count is 1. HTML is decoded only
                // after that. For example, with 3 attempts, "Te quedan %d intento%c" becomes "Te
                // quedan 3 intentos".
                cmsTexts[CreditCardCmsKeys.VALIDATE_CREDIT_CARD_QUANTITY_ATTEMPTS]?.let { cmsEntry ->
                    val fullText = cmsEntry
                        .replace(oldValue = "%d", newValue = "$remainingAttempts")
                        .replace(oldValue = "%c", newValue = if (remainingAttempts == 1) "" else "s")
                        .let(HtmlUtils::fromHtml)
                        .toString()
                    // The count's digits are searched as text, and indexOf returns the first
                    // match. If the same digits appear earlier in the template, that earlier spot
                    // is the one styled.
                    val attempts = "$remainingAttempts"
                    val indexOfAttempts = fullText.indexOf(string = attempts)
                    // Highlight the number together with the following " intento(s)" word
                    val endIndexOfAttempts = when {
                        // The bold span covers the digits plus " intento" or " intentos". For "Te
                        // quedan 3 intentos", the index is 10, and 10 + 1 + 9 gives an end of 20,
                        // which is the full length. If the digits are missing, the end is set to
                        // the length, but no style is added.
                        indexOfAttempts >= 0 -> indexOfAttempts + attempts.length +
                                " intento${if (remainingAttempts == 1) "" else "s"}".length
                        else -> fullText.length
                    }
                    val annotatedStringAnathing = buildAnnotatedString {
                        append(fullText)
                        // Styling needs a match and an end within the text. If the words after the
                        // count are shorter than the expected word, the end passes the length and
                        // the text stays unstyled rather than throwing.
                        if (indexOfAttempts >= 0 && endIndexOfAttempts <= fullText.length) {
                            addStyle(
                                style = SpanStyle(fontFamily = AppTypography.amxMediumFontFamily),
                                start = indexOfAttempts,
                                end = endIndexOfAttempts
                            )
                        }
                    }
                    // The notice is centred grey 14sp text; only the span found above uses the
                    // medium font.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        text = annotatedStringAnathing,
                        style = TextStyle(
                            fontFamily = AppTypography.amxRegularNormalFontFamily,
                            fontSize = 14.sp,
                            lineHeight = 16.sp,
                            color = AppColors.grey500,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
            }
        }
        else composer.skipToGroupEnd()
    }
}
