/*
 * Draws the password placeholder label, the R.string.password text in placeholder grey at 16 sp in
 * the regular font family, and returns early when Compose reports no change.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.jvm.internal.Lambda

object PasswordLabelLambda : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Nothing changed: let the composer skip this group
        if (changed and 11 == 2) {
            // changed and 11 keeps bits 0, 1 and 3: changed 2 gives 2 and lets the group be
            // skipped, while changed 3 gives 3, because bit 0 forces the label to be drawn.
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        com.bumptech.glide.ComposeHelpers.invokeComposable(composer) {
        Text(
            text = kotlin.collections.r0_2.J(composer, R.string.password),
            style = TextStyle(
                color = AppColors.getPlaceholderGrey(),
                fontSize = 16.sp,
                fontFamily = AppTypography.getRegularFontFamily()
            )
        )
        }
    }
}
