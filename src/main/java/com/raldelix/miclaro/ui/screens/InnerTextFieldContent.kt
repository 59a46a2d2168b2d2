/*
 * Decoration content for a text field. It first calls g_2.horizontalDivider with a full-width
 * modifier padded 30 dp at the top, width 1F and Color.Gray. It then invokes the supplied
 * innerTextField.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.bumptech.glide.g_2
import kotlin.jvm.internal.Lambda

internal object InnerTextFieldContent : Lambda<Unit>(3),
    Function3<Function2<Composer, Int, Unit>,
            Composer, Int, Unit> {

    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When bits 1 to 3 (mask 14) of changed are clear, the state of innerTextField is worked
        // out here: 4 if the instance changed, 2 if not. For example, changed 0 with the same
        // instance becomes 2.
        if ((changed and 14) == 0) {
            dirty = changed or if (composer.changedInstance(innerTextField)) 4 else 2
        }
        // Skipping needs dirty masked with 91 to equal 18. Dirty 18 on a skipping composer skips.
        // Dirty 2, as from changed 0 above, does not match and draws.
        if ((dirty and 91) == 18 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            val modifier = Modifier.Companion.fillMaxWidth(1F).padding(top = 30.dp)
            g_2.horizontalDivider(modifier, 1F, Color.Gray, composer, 438, 0)
            // Only innerTextField's own bits are passed on. For example, dirty 18 masked with
            // 0b1110 gives 2.
            innerTextField(composer, 0b1110 and dirty)
        }
    }

}
