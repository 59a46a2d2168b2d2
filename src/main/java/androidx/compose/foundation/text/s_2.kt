/*
 * Holds every argument of one BasicTextField call, including its composer flag words, and replays
 * that call when invoked as a (Composer, Int) function. The runtime can invoke it to recompose the
 * field from the captured values. On each replay the first two flag words pass through
 * updateChangedFlags, and the default-argument mask is passed unchanged.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

// Restarts BasicTextField with the arguments it was first composed with.
class s_2(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val visualTransformation: VisualTransformation,
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val cursorBrush: Brush,
    private val decorationBox: @Composable (@Composable () -> Unit) -> Unit,
    private val changed: Int,
    private val changedSecond: Int,
    private val defaultFlags: Int
): (Composer, Int) -> Unit {
    /**
     * The Int passed in is never read. All flags come from fields captured at construction, so
     * each replay gets the same inputs.
     */
    override fun invoke(composer: Composer, changedValue: Int) {
        // Setting bit 0 of the first flag word marks the call as forced, so the restarted
        // BasicTextField body runs instead of being skipped.
        BasicTextField(
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            textStyle,
            keyboardOptions,
            keyboardActions,
            singleLine,
            maxLines,
            minLines,
            visualTransformation,
            onTextLayout,
            interactionSource,
            cursorBrush,
            decorationBox,
            composer,
            updateChangedFlags(this.changed or 1),
            updateChangedFlags(this.changedSecond),
            this.defaultFlags
        )
    }
}
