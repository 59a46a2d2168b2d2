/*
 * Draws one OTP digit as a BasicTextField. Each call reads the shared text state, sets up a
 * centered 16 sp style and keyboard options, and attaches three remembered listeners for focus,
 * key events and edits. The focus listener writes into the shared isFocused state, and the
 * decoration box reads that state to decide whether to draw the "0" placeholder. Accepted digits
 * are not written to the text state here; they leave only through onNumberChanged, and backspace
 * on an empty digit leaves through onKeyboardBack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raldelix.designsystem.composables.otp

import android.text.TextUtils
import android.view.KeyEvent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.designsystem.themes.AppFontFamilies
import units.TextUnits
import androidx.compose.runtime.MutableState
import com.bumptech.glide.ComposeHelpers
import androidx.compose.ui.input.key.onKeyEvent
/**
 * Content of a single OTP digit field: a one-digit text field with a "0" placeholder
 * shown while it is empty and not focused.
 */
class OtpTextFieldContent(
    private val focusRequester: FocusRequester,
    private val onFocusChanged: (Boolean) -> Unit,
    private val number: Int?,
    private val onKeyboardBack: () -> Unit,
    private val onNumberChanged: (Int?) -> Unit,
    private val text: MutableState<TextFieldValue>,
    private val isFocused: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if (p2 and 0xb == 2 && p1.skipping) {
            // When the masked flags equal 2 and the composer reports skipping, the whole body is
            // skipped and the earlier output stays.
            p1.skipToGroupEnd()
        } else {
            val value = text.value
            val fontColor = AppColors.black
            val cursorBrush = SolidColor(ComposeHelpers.colorOf(fontColor))
            val textStyle = TextStyle(
                fontColor,
                TextUnits.sp(16),
                null,
                AppFontFamilies.regularNormalFontFamily,
                0L,
                TextAlign.Center,
                0L,
                null,
                16744412
            )
            val keyboardOptions = KeyboardOptions(KeyboardType.NumberPassword.value, 0, 123)
            // Padding comes before focusRequester, so the requester and the listeners chained
            // below apply to the padded element.
            val paddedModifier = Modifier.padding(12.dp).focusRequester(focusRequester)
            val composer = p1

            // Focus listener, remembered while onFocusChanged stays the same
            composer.startReplaceGroup(1040070088)
            val focusCallbackChanged = composer.changed(onFocusChanged)
            var focusListener = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet in this group. A new listener
            // is therefore built on first composition and whenever onFocusChanged changes;
            // otherwise the stored lambda is reused.
            if (focusCallbackChanged || focusListener === androidx.compose.runtime.Composer.Empty) {
                // The shared isFocused state is updated before the caller is notified, so the
                // decoration box sees the new focus on its next read.
                focusListener = { focusState: FocusState ->
                    isFocused.value = focusState.isFocused
                    onFocusChanged(focusState.isFocused)
                }
                composer.updateRememberedValue(focusListener)
            }
            composer.endReplaceGroup()
            val focusModifier = paddedModifier.onFocusChanged(focusListener as (FocusState) -> Unit)

            // Backspace on an empty field moves back, remembered per number and onKeyboardBack
            composer.startReplaceGroup(1040070246)
            // Using "or" instead of "||" makes both changed checks always run. The listener
            // captures number, so it is rebuilt when the digit changes as well as when the
            // callback changes.
            val keyCallbackChanged = composer.changed(number) or composer.changed(onKeyboardBack)
            var keyListener = composer.rememberedValue()
            if (keyCallbackChanged || keyListener === androidx.compose.runtime.Composer.Empty) {
                // For example, if number is null and DEL is pressed, onKeyboardBack runs; if
                // number is 5, DEL triggers nothing here. Returning false in either case leaves
                // the event unconsumed.
                keyListener = { keyEvent: androidx.compose.ui.input.key.KeyEvent ->
                    val event = keyEvent.nativeKeyEvent
                    if (event.keyCode == KeyEvent.KEYCODE_DEL && number == null) {
                        onKeyboardBack()
                    }
                    false
                }
                composer.updateRememberedValue(keyListener)
            }
            composer.endReplaceGroup()
            val keyModifier = focusModifier.onKeyEvent(keyListener as (androidx.compose.ui.input.key.KeyEvent) -> Boolean)

            // Accepts at most one digit, remembered while onNumberChanged stays the same
            composer.startReplaceGroup(1040069227)
            val numberCallbackChanged = composer.changed(onNumberChanged)
            var valueListener = composer.rememberedValue()
            if (numberCallbackChanged || valueListener === androidx.compose.runtime.Composer.Empty) {
                // An edit is forwarded only if the new text is empty or a single digit. An empty
                // string gives null through toIntOrNull, "7" gives 7, and "78" or "a" are dropped
                // without a callback.
                valueListener = { newText: TextFieldValue ->
                    val eventText = newText.text
                    if (eventText.length <= 1 && TextUtils.isDigitsOnly(eventText)) {
                        onNumberChanged(eventText.toIntOrNull())
                    }
                }
                composer.updateRememberedValue(valueListener)
            }
            composer.endReplaceGroup()

            // The flags logic adds 4 when borderContainer is a new instance and 2 when it is
            // unchanged. The body is skipped only when the masked flags are 18 and the composer is
            // skipping.
            val decorationBox = { borderContainer: (Composer, Int) -> Unit, boxComposer: Composer, boxChanged: Int ->
                var flags = boxChanged
                if (flags and 0xe == 0) {
                    flags = flags or if (boxComposer.changedInstance(borderContainer)) 4 else 2
                }
                if (flags and 0x5b == 18 && boxComposer.skipping) {
                    boxComposer.skipToGroupEnd()
                } else {
                    // The inner field is drawn first, so the placeholder Text drawn after it
                    // appears on top.
                    borderContainer(boxComposer, flags and 0xe)
                    // The placeholder shows only when the field is unfocused and number is null.
                    // Its color is gray when the text state is empty and black otherwise.
                    if (!isFocused.value && number == null) {
                        val placeHolderColor = if (text.value.text.length == 0) {
                            AppColors.ghostGray3
                        } else {
                            AppColors.black
                        }
                        val placeHolderStyle = TextStyle(
                            placeHolderColor,
                            TextUnits.sp(16),
                            null,
                            AppFontFamilies.placeholderFontFamily,
                            0L,
                            0,
                            0L,
                            null,
                            16777180
                        )
                        val placeHolderModifier = Modifier.fillMaxSize(1.0f).wrapContentHeight()
                        Text(
                            "0", placeHolderModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0,
                            false, 0, 0, null, placeHolderStyle, boxComposer, 54, 0, 65020
                        )
                    }
                }
            }

            // The visible text comes from the text state, not from number. number only affects the
            // placeholder and backspace handling, and the decoration box is passed in under a
            // fixed key through rememberComposableLambda.
            BasicTextField(
                value,
                valueListener as (TextFieldValue) -> Unit,
                keyModifier,
                false,
                false,
                textStyle,
                keyboardOptions,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                cursorBrush,
                rememberComposableLambda(-1559342780, decorationBox, composer),
                composer,
                102236160,
                221184,
                16024
            )
        }
    }
}
