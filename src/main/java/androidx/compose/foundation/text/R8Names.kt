/*
 * Turns Int-coded keyboard settings into KeyboardOptions, and forwards a TextFieldValue text field
 * call, with its composer, change flags and default mask, to the library's BasicTextField. For
 * each parameter whose mask bit is set, or whose value is null, the wrapper puts in the library
 * default. The text field then composes under the caller's composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName", "FunctionName", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.bumptech.glide.ComposeHelpers

/* KeyboardOptions and BasicTextField in the compiled shape of the shrunk build. */

/**
 * The KeyboardOptions(keyboardType, imeAction) call, by its own name, with the types as their Int
 * values; mask bits 4 and 8 leave them at their defaults.
 */
fun KeyboardOptions(keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = if (mask and 4 == 0) KeyboardType(keyboardType) else KeyboardType.Unspecified,
    imeAction = if (mask and 8 == 0) ImeAction(imeAction) else ImeAction.Unspecified,
)

/**
 * The lowered BasicTextField(value: TextFieldValue) call, by its own name, with the compiled default
 * mask of its 16 parameters.
 */
@Suppress("UNCHECKED_CAST")
fun BasicTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    visualTransformation: VisualTransformation?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    interactionSource: MutableInteractionSource?,
    cursorBrush: Brush?,
    decorationBox: Any?,
    composer: Composer?,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // True when the caller supplied the parameter at this position, that is, when its mask bit is
    // clear. Bits count the parameters from 0 (value), so with default = 4 the modifier is
    // replaced by Modifier even when it is non-null.
    fun given(bit: Int) = default and (1 shl bit) == 0
    // This is worked out before the call because maxLines depends on it. With singleLine given as
    // true and bit 9 set, maxLines becomes 1; in every other case an omitted maxLines becomes
    // Int.MAX_VALUE.
    val single = given(8) && singleLine
    ComposeHelpers.invokeComposable(composer) {
        // This named call has no composer or flag arguments, so it cannot match the wrapper itself
        // and resolves to the library overload.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = if (given(2) && modifier != null) modifier else Modifier,
            enabled = if (given(3)) enabled else true,
            readOnly = given(4) && readOnly,
            textStyle = if (given(5) && textStyle != null) textStyle else TextStyle.Default,
            keyboardOptions = if (given(6) && keyboardOptions != null) keyboardOptions else KeyboardOptions.Default,
            keyboardActions = if (given(7) && keyboardActions != null) keyboardActions else KeyboardActions.Default,
            singleLine = single,
            maxLines = if (given(9)) maxLines else if (single) 1 else Int.MAX_VALUE,
            minLines = if (given(10)) minLines else 1,
            visualTransformation = if (given(11) && visualTransformation != null) visualTransformation else VisualTransformation.None,
            onTextLayout = if (given(12) && onTextLayout != null) onTextLayout else ({}),
            interactionSource = if (given(13)) interactionSource else null,
            cursorBrush = if (given(14) && cursorBrush != null) cursorBrush else SolidColor(Color.Black),
            decorationBox = if (given(15) && decorationBox != null) {
                // At run time only the function type is checked, so the caller must pass a
                // decoration box of exactly this shape.
                decorationBox as @Composable (@Composable () -> Unit) -> Unit
            } else {
                { innerTextField -> innerTextField() }
            },
        )
    }
}
