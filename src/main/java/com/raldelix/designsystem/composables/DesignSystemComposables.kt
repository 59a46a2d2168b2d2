/*
 * Supplies the design system's Compose widgets (an OTP digit field, image and text rows, a typed
 * validated field and a status bar colour setter) and composer-taking entry points that forward to
 * them. Each entry point in DesignSystemLowered runs the source composable through
 * ComposeHelpers.invokeComposable with the composer it receives and ignores changed. Only
 * ImageItemRow and setStatusBarColor read their default bits to fill in left-out arguments. The
 * widgets keep no state: the caller owns the digit, text and focus, passes them in, and gets edits
 * back through callbacks.
 */
package com.raldelix.designsystem.composables

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.ComposeHelpers
import android.app.Activity
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat
import com.raldelix.designsystem.transformation.AmountVisualTransformation
import com.raldelix.designsystem.transformation.PhoneVisualTransformation
import com.raldelix.designsystem.types.TextFieldType

/* Design-system composables that the lowered restart lambdas of this module call back into. */

/** One OTP digit: a single-digit field; Backspace on an empty field calls onKeyboardBack. */
@Composable
fun OtpTextField(
    number: Int?,
    focusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onNumberChanged: (Int?) -> Unit,
    onKeyboardBack: () -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false
) {
    // The field keeps only the last digit in the new text, so typing over a shown digit replaces
    // it. For example, "3" becomes "37", which reports 7. Clearing the field reports null. Typing
    // a letter after "3" reports 3 again, since no newer digit exists.
    OutlinedTextField(
        value = number?.toString() ?: "",
        onValueChange = { text ->
            val digit = text.lastOrNull { it.isDigit() }
            onNumberChanged(digit?.digitToInt())
        },
        modifier = modifier
            .width(48.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { onFocusChanged(it.isFocused) }
            .onKeyEvent { event ->
                if (event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN &&
                    event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DEL && number == null) {
                    // Backspace moves back only when this digit is already empty. When the field
                    // holds a digit, the deletion reaches onValueChange and clears it to null.
                    // Checking only ACTION_DOWN keeps one key press from firing twice.
                    onKeyboardBack()
                }
                // Returning false leaves the key event unconsumed, so the text field still handles
                // the deletion itself.
                false
            },
        placeholder = { Text("0", textAlign = TextAlign.Center) },
        textStyle = MaterialTheme.typography.titleLarge.copy(textAlign = TextAlign.Center),
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
    )
}

/** A clickable row with an image before its label. */
@Composable
fun ImageItemRow(label: String, imageDrawable: Painter, modifier: Modifier = Modifier, onItemClicked: () -> Unit = {}) {
    // clickable comes before padding, so the whole row, including its 16 dp inset, responds to the
    // touch.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onItemClicked).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The label is also the image's content description.
        Image(painter = imageDrawable, contentDescription = label, modifier = Modifier.size(24.dp))
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/** A clickable row holding only its label. */
@Composable
fun TextItemRow(label: String, onItemClicked: () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onItemClicked).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}

/** A text field formatted by its type (phone, currency or plain text) that shows errorText when isError. */
@Composable
fun ValidatedTextField(
    text: String,
    placeholder: String,
    errorText: String,
    modifier: Modifier = Modifier,
    onTextChanged: (String) -> Unit,
    textFieldType: TextFieldType = TextFieldType.TEXT,
    isError: Boolean = false,
    onImeAction: () -> Unit = {}
) {
    Column(modifier = modifier) {
        // The visual transformation changes only what is drawn, so onTextChanged receives the raw
        // typed text without the phone or amount formatting.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChanged,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder) },
            isError = isError,
            singleLine = true,
            visualTransformation = when (textFieldType) {
                TextFieldType.PHONE -> PhoneVisualTransformation()
                TextFieldType.CURRENCY -> AmountVisualTransformation()
                else -> androidx.compose.ui.text.input.VisualTransformation.None
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = when (textFieldType) {
                    // The keyboard follows the same type choice as the transformation. The Done
                    // action runs onImeAction.
                    TextFieldType.PHONE -> KeyboardType.Phone
                    TextFieldType.CURRENCY -> KeyboardType.Decimal
                    else -> KeyboardType.Text
                },
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { onImeAction() })
        )
        // An error line appears only when isError is set and errorText is non-empty. If isError is
        // set with an empty errorText, the field is only coloured as an error.
        if (isError && errorText.isNotEmpty()) {
            Text(errorText, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Sets the window's status bar colour (a packed Compose colour) and icon shade after composition. */
@Composable
fun StatusBarColor(color: Long, darkIcons: Boolean) {
    val view = LocalView.current
    // In edit mode, such as a layout preview, the window is left untouched.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the colour and icon shade are
        // applied again on each recomposition.
        SideEffect {
            // The view's context must be the Activity itself. A wrapped context fails this cast.
            val window = (view.context as Activity).window
            // The packed long is read as a Compose Color and converted to the ARGB int that the
            // window takes.
            window.statusBarColor = Color(color.toULong()).toArgb()
            // Light status bar appearance means dark icons, which is why darkIcons maps straight
            // onto it.
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars = darkIcons
        }
    }
}

/** Lowered (composer passed by hand) entry points of the composables above, for the restart lambdas. */
@Suppress("UNUSED_PARAMETER")
object DesignSystemLowered {
    @JvmStatic
    fun OtpTextField(
        number: Int?, focusRequester: FocusRequester, onFocusChanged: (Boolean) -> Unit,
        onNumberChanged: (Int?) -> Unit, onKeyboardBack: () -> Unit, modifier: Modifier, isError: Boolean,
        composer: Composer?, changed: Int, default: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        // The default bits are not read here, so modifier and isError are used exactly as passed.
        OtpTextField(number, focusRequester, onFocusChanged, onNumberChanged, onKeyboardBack, modifier, isError)
    }

    @JvmStatic
    fun ImageItemRow(
        label: String, imageDrawable: Painter, modifier: Modifier, onItemClicked: () -> Unit,
        composer: Composer?, changed: Int, default: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        // Bit 4 marks the modifier as left out. For example, default = 4 passes a plain Modifier,
        // while onItemClicked is passed as given.
        ImageItemRow(label, imageDrawable, if (default and 4 != 0) Modifier else modifier, onItemClicked)
    }

    @JvmStatic
    fun TextItemRow(label: String, onItemClicked: () -> Unit, composer: Composer?, changed: Int, default: Int) =
        ComposeHelpers.invokeComposable(composer) { TextItemRow(label, onItemClicked) }

    @JvmStatic
    fun ValidatedTextField(
        text: String, placeholder: String, errorText: String, modifier: Modifier, onTextChanged: (String) -> Unit,
        textFieldType: TextFieldType, isError: Boolean, onImeAction: () -> Unit,
        composer: Composer?, changed: Int, default: Int
    ) = ComposeHelpers.invokeComposable(composer) {
        // All eight arguments are forwarded as given, so callers must supply a real modifier and
        // type.
        ValidatedTextField(text, placeholder, errorText, modifier, onTextChanged, textFieldType, isError, onImeAction)
    }

    @JvmStatic
    fun setStatusBarColor(color: Long, darkIcons: Boolean, composer: Composer?, changed: Int, default: Int) =
        ComposeHelpers.invokeComposable(composer) { StatusBarColor(color, if (default and 2 != 0) true else darkIcons) }
}
