/*
 * Renders a blocking dialog: a round icon hangs over the top edge of a white card, with a line of
 * text and two full-width buttons below it. RegisterPrompt collects its view model's uiState,
 * gives the image URL to DialogIcon and the title to the dialog text, and sends both clicks back
 * to the view model. DialogHeader is a separate centred title-and-subtitle block. Sizes are float
 * constants turned into Dp with .dp.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import coil3.compose.AsyncImage
import com.raldelix.miclaro.R
import com.raldelix.miclaro.presentation.viewmodels.CmsContentViewModel2
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography

/**
 * From top to bottom this shows icon and then buttonText as plain text. Next comes a filled button
 * labelled with title that runs onConfirm, then an outlined button labelled with message that runs
 * onCancel.
 */
@Composable
fun ShowTwoButtonDialog(
    icon: @Composable () -> Unit,
    title: String,
    onConfirm: () -> Unit,
    message: String,
    onCancel: () -> Unit,
    buttonText: String
) {
    // onDismissRequest does nothing, and back presses and outside taps are disabled, so the dialog
    // stays up until its caller stops composing it. usePlatformDefaultWidth false lets the card
    // size itself from its own modifiers.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Top padding comes before the background, so the white card begins below an empty band as
        // tall as IconCircleOffset, and the icon shifted up by that amount fills the band.
        Column(
            modifier = Modifier
                .padding(top = IconCircleOffset.dp)
                .background(Color.White, RoundedCornerShape(DialogCornerRadius.dp))
                .padding(horizontal = DialogCornerRadius.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            icon()
            Text(text = buttonText)
            Spacer(Modifier.height(ButtonSpacing.dp))
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ButtonHeight.dp)
            ) {
                Text(text = title, style = ConfirmButtonTextStyle)
            }
            Spacer(Modifier.height(ButtonSpacing.dp))
            OutlinedButton(
                onClick = onCancel,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ButtonHeight.dp)
            ) {
                Text(text = message, style = ConfirmButtonTextStyle)
            }
        }
    }
}

@Composable
fun DialogIcon(
    modifier: Modifier = Modifier,
    imageUrl: String,
) {

    // offset moves drawing, not layout. With size 108 and a 54 shift, the upper half sits above
    // the card, yet the column still reserves 108, which leaves a 54 gap before the text.
    Box(
        modifier = modifier
            .size(IconOuterCircleSize.dp)
            .offset(y = (-IconCircleOffset).dp)
            .zIndex(1f)
    ) {
        // Outer circle
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF), shape = CircleShape)
                .zIndex(1f)
        )

        // Inner circle
        Box(
            modifier = Modifier
                .size(IconInnerCircleSize.dp)
                .align(Alignment.Center)
                .zIndex(2f)
        ) {
            // A grey 100 disc inside the white 108 disc leaves a white ring (108 - 100) / 2 = 4
            // wide.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF1F3F0), shape = CircleShape)
            )

            // Icon Content
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = IconWidth.dp,
                        height = IconHeight.dp
                    )
                    .align(Alignment.Center)
                    .zIndex(3f)
                    .clickable { },
                placeholder = painterResource(id = R.drawable.ic_miclaro_icon),
                )
        }
    }
}

@Composable
fun DialogHeader(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()

            .padding(top = ContentTopPadding.dp)
        ,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = DialogTitleStyle,
        )

        // ContentSpacing equals DialogCornerRadius, so this gap is 16 and changes with the corner
        // radius.
        Spacer(Modifier.height(ContentSpacing.dp))

        Text(
            text = subTitle,
            style = DialogMessageStyle,
        )
    }
}

@Composable
fun RegisterPrompt(
    viewModel: CmsContentViewModel2
){
    // collectAsState recomposes on each uiState emission, so a new image URL or title shows in the
    // open dialog.
    val uiState by viewModel.uiState.collectAsState()

    // The confirm button shows register_now and the cancel button shows ignore. The prompt appears
    // whenever it is composed; closing it is up to whatever composes RegisterPrompt.
    ShowTwoButtonDialog(
        icon = { DialogIcon(imageUrl = uiState.imageUrl) },
        title = stringResource(R.string.register_now),
        onConfirm = { viewModel.onRegisterNowClick() },
        message = stringResource(R.string.ignore),
        onCancel = { viewModel.onIgnoreClick() },
        buttonText = uiState.title

    )
}

/**
 * The title style differs from the message style in size, weight and an explicit zero letter
 * spacing: 16 at weight 800 against 14 at 400.
 */
private val DialogTitleStyle = TextStyle(
    color = AppColors.Grey800,
    fontSize = 16.sp,
    fontWeight = FontWeight(800),
    fontFamily = AppTypography.AmxRegularNormalFontFamily,
    letterSpacing = 0.sp,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp
)

private val DialogMessageStyle = TextStyle(
    color = AppColors.Grey800,
    fontSize = 14.sp,
    fontWeight = FontWeight(400),
    fontFamily = AppTypography.AmxRegularNormalFontFamily,
    textAlign = TextAlign.Center,
    lineHeight = 20.sp
)

/**
 * No colour is set, so each button supplies its own content colour to the label.
 */
private val ConfirmButtonTextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = AppTypography.AmxMediumFontFamily,
    textAlign = TextAlign.Center,
)

// region ---CONSTANTS  ---
private const val DialogCornerRadius = 16f

// Buttons
private const val ConfirmButtonHeight = 48f
private const val ConfirmButtonSpacing = 12f

// Content
private const val ContentTopPadding = 28f
private const val ContentSpacing = DialogCornerRadius

// Icon
private const val IconOuterCircleSize = 108f
private const val IconInnerCircleSize = 100f
private const val IconWidth = 36f
private const val IconHeight = IconWidth
/**
 * This is half the outer circle, 108 / 2 = 54, so the top edge of the card cuts a circle shifted
 * up this far in half.
 */
private const val ConfirmIconCircleOffset = IconOuterCircleSize / 2

/**
 * ButtonHeight, ButtonSpacing and IconCircleOffset are the package's Dp values of LoginDialogKt.kt
 * (48dp, 12dp, 54dp, the same as the constants above); `.dp` on them keeps the value.
 */
private val Dp.dp: Dp get() = this
