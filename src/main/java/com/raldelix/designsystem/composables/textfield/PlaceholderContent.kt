/*
 * Draws the placeholder line inside the text field in the app's regular font at 16 sp and in a
 * grey color. TextFieldContent wraps it with rememberComposableLambda and passes it to TextField.
 * The changed bits are read only to decide whether the body may be skipped. The suppression lets
 * the code cast to ComposerImpl and read skipping.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raldelix.designsystem.composables.textfield

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.sp
import com.raldelix.designsystem.themes.AppColors
import com.raldelix.designsystem.themes.AppFontFamilies


// Placeholder text of the text field
class PlaceholderContent(
    private val modifier: Modifier,
    private val placeholder: String
) : (Composer, Int) -> Unit {
    /**
     * The mask 0b1011 keeps bits 0, 1 and 3. For changed = 0b0110 the result is 0b0010, so the
     * body is skipped when the composer is also skipping. For changed = 0 the body always runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When these changed bits equal 0b10 and skipping is true, the body is not re-run and
        // skipToGroupEnd() is called instead.
        if ((changed and 0b1011) != 0b10 || !(composer as ComposerImpl).skipping) {
            val fontFamily = AppFontFamilies.regularNormalFontFamily
            val fontSize = 16.sp
            val color = AppColors.phantomGray
            val overflow = TextAlign.Center
            // Unlike the typed-text style in TextFieldContent, which leaves its color at 0L, this
            // style sets a color, AppColors.phantomGray.
            val style = TextStyle(color, fontSize, null, fontFamily, 0L, overflow, 0L, null, 16744412)
            // Text gets the placeholder string and the caller's modifier, and style supplies the
            // font, size and color.
            Text(
                placeholder, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65532
            )
        } else {
            // Skipping leaves the previously emitted Text in place.
            composer.skipToGroupEnd()
        }
    }
}
