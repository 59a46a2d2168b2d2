/*
 * Button row content that swaps between a spinner and a label. While isLoading, it draws a 24dp
 * white CircularProgressIndicator with a 2dp stroke. Otherwise it shows the confirm text in
 * ButtonTextStyle recoloured white.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class LoadingButtonContent(
    private val isLoading: Boolean,
    private val confirmButtonText: String
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        flags: Int
    ) {
        // The mask 0b0101_0001 keeps bits 0, 4 and 6, and only a result of exactly 16 lets a
        // skipping composer jump to the group end. For example, flags 16 or 48 skip, while 17 or
        // 80 draw.
        if ((flags and 0b0101_0001) == 0b0001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

         // isLoading is fixed per instance, so the spinner and the text only swap when a new
         // lambda is built.
         if (isLoading) {
            ComposeHelpers.invokeComposable(composer) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppColors.White,
                strokeWidth = 2.dp
            )
            }
        } else {
            ComposeHelpers.invokeComposable(composer) {
            Text(
                text = confirmButtonText,
                style = ButtonTextStyle.get().copy(color = AppColors.White)
            )
            }
        }
    }
}
