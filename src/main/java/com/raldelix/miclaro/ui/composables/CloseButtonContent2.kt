/*
 * Supplies the content of a row slot: one centred red text at 14sp in the medium font family, with
 * its words taken from the cerrar string resource. As a singleton object it keeps no state between
 * calls.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.jvm.internal.Lambda

object CloseButtonContent2 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(it: RowScope, composer: Composer, changed: Int) {

        // With changed = 16 the mask gives 16, so the text is skipped when the composer is
        // skipping; a masked value such as 17 draws it.
        if (changed and 81 != 16 || !composer.skipping) {

            com.bumptech.glide.ComposeHelpers.invokeComposable(composer) {
            Text(
                text = kotlin.collections.r0_2.J(composer, R.string.cerrar),
                color = AppColors.red,
                fontSize = 14.sp,
                fontFamily = AppTypography.amxMediumFontFamily,
                textAlign = TextAlign.Center
            )
            }

        } else composer.skipToGroupEnd()
    }
}
