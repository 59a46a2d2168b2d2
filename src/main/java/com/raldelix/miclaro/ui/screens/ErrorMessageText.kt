/*
 * Composable lambda that shows a given error message as light grey 14sp text in the app
 * typography.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class ErrorMessageText(
    private val errorMessage: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips when (flags & 0b1011) is 0b0010 and the composer can skip. For example, flags 6
        // gives 2 and may skip, while flags 10 gives 10 and draws.
        if ((flags and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        ComposeHelpers.invokeComposable(composer) {
        Text(
            text = errorMessage,
            style = TextStyle(color = AppColors.lightGrey(), fontSize = 14.sp, fontFamily = AppTypography.typography())
        )
        }
    }
}
