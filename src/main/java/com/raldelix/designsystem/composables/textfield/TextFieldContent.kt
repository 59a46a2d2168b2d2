/*
 * Builds the inner TextField of the validated field from a text, a field type and a set of
 * callbacks. On each run that is not skipped, it remembers three callback objects in separate
 * replaceable groups: a FocusStateUpdater writing into the shared isFocused state, an
 * ImeActionHandler for Done, and a TextFieldInputFilter for edits. Each of these is rebuilt only
 * when the values it captured change. Edits reach the caller only through the filter, so the
 * caller must write accepted text back into text for the field to change. A numeric keyboard, a
 * type-specific visual transformation and PlaceholderContent complete the field.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.designsystem.composables.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.colors
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.sp
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.designsystem.themes.AppFontFamilies
import com.raldelix.designsystem.transformation.AmountVisualTransformation
import com.raldelix.designsystem.transformation.PhoneVisualTransformation
import com.raldelix.designsystem.types.TextFieldType

import androidx.compose.ui.focus.onFocusChanged

// Inner text field with focus tracking, input filtering and IME handling
class TextFieldContent(
    private val isFocused: MutableState<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
    private val onImeAction: () -> Unit,
    private val textFieldType: TextFieldType,
    private val text: String,
    private val onTextChanged: (String) -> Unit,
    private val placeholder: String,
    private val modifier: Modifier
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When these changed bits equal 0b10 and skipping is true, the body is skipped and
        // skipToGroupEnd() is called instead.
        if ((changed and 0b1011) != 0b10 || !(composer as ComposerImpl).skipping) {
            // The cast is repeated because || leaves the cast in the condition unevaluated
            // whenever the first test already holds.
            val composerImpl = composer as ComposerImpl

            // Remembered focus listener, recreated when the focus state holder changes
            composerImpl.startReplaceGroup(-647152597)
            // changed() compares against the value stored at this slot on the last run, so a
            // different isFocused holder gets a fresh listener that writes into it.
            val focusChanged = composerImpl.changed(isFocused)
            var focusStateUpdater = composerImpl.rememberedValue()
            // Rebuilt when isFocused is a different holder or the slot still holds the
            // Composer.Empty marker.
            if (focusChanged || focusStateUpdater === Composer.Empty) {
                focusStateUpdater = FocusStateUpdater(isFocused)
                composerImpl.updateRememberedValue(focusStateUpdater)
            }
            composerImpl.endReplaceGroup()
            // The chain starts from Modifier.Companion, so it holds only the focus listener, and
            // the modifier field reaches only the placeholder.
            val focusModifier =
                Modifier.Companion.onFocusChanged(focusStateUpdater as (FocusState) -> Unit)

            val fontFamily = AppFontFamilies.regularNormalFontFamily
            val fontSize = 16.sp
            val overflow = TextAlign.Center
            val textStyle = TextStyle(0L, fontSize, null, fontFamily, 0L, overflow, 0L, null, 16744413)

            val colors: TextFieldColors = TextFieldDefaults.colors(
                0L, Color.Transparent, Color.Transparent, Color.Transparent, Color.Transparent, 0L, AppColors.black, Color.Transparent, Color.Transparent, Color.Transparent,
                0L, Color.Transparent, Color.Transparent, 0L, composerImpl, 1996473997
            )

            val keyboardType = KeyboardType.Number.value
            val imeAction = ImeAction.Done.value
            // The Number keyboard and the Done action are used for every field type, so the Done
            // key is what triggers keyboardActions below.
            val keyboardOptions = KeyboardOptions(keyboardType, imeAction, 115)

            // Remembered IME action handler
            composerImpl.startReplaceGroup(-647149653)
            // The non-short-circuit or runs both changed() calls on every pass.
            val imeHandlerChanged = composerImpl.changed(keyboardController) or composerImpl.changed(onImeAction)
            var imeActionHandler = composerImpl.rememberedValue()
            // Rebuilding on either change keeps Done from hiding an old controller or calling an
            // old onImeAction.
            if (imeHandlerChanged || imeActionHandler === Composer.Empty) {
                imeActionHandler = ImeActionHandler(keyboardController, onImeAction)
                composerImpl.updateRememberedValue(imeActionHandler)
            }
            composerImpl.endReplaceGroup()
            // Only onDone is supplied, matching the Done action chosen in keyboardOptions.
            val keyboardActions = KeyboardActions(onDone = imeActionHandler as (KeyboardActionScope) -> Unit)

            // The transformation is created fresh on every unskipped run rather than remembered.
            // It changes only how the text is displayed, while the filter below decides what
            // reaches onTextChanged.
            val visualTransformation: VisualTransformation = when (textFieldType) {
                TextFieldType.PHONE -> PhoneVisualTransformation()
                TextFieldType.CURRENCY -> AmountVisualTransformation()
                TextFieldType.TEXT -> TODO()
            }

            // Remembered input filter
            composerImpl.startReplaceGroup(-647152424)
            // The filter is rebuilt when either the type or the callback changes, so a type switch
            // takes effect on the next edit.
            val filterChanged = composerImpl.changed(textFieldType) or composerImpl.changed(onTextChanged)
            var inputFilter = composerImpl.rememberedValue()
            if (filterChanged || inputFilter === Composer.Empty) {
                inputFilter = TextFieldInputFilter(textFieldType, onTextChanged)
                composerImpl.updateRememberedValue(inputFilter)
            }
            composerImpl.endReplaceGroup()

            // inputFilter acts as the value-change callback. For CURRENCY, typing "12.3.4" filters
            // to "12.34", which differs from the input, so nothing is reported and the text stays
            // as before. For PHONE, "12-34-56-78-90-12" is reported as its first ten digits,
            // "1234567890".
            TextField(
                text, inputFilter as (String) -> Unit, focusModifier, false, false, textStyle, null,
                androidx.compose.runtime.internal.rememberComposableLambda(
                    -884244871, PlaceholderContent(modifier, placeholder), composerImpl
                ),
                null, null, null, null, null, false, visualTransformation, keyboardOptions, keyboardActions, true,
                0, 0, null, null, colors, composerImpl, 12582912, 12779520, 0, 3948376
            )
        } else {
            // When the body is skipped, no remembered callback is refreshed, and the ones stored
            // on the last full run stay in use.
            composer.skipToGroupEnd()
        }
    }
}
