/*
 * Row content for a continue button that shows R.string.continue_text, resolved through r0_2.J.
 * The text is centered, 18 sp, weight W600 and uses AppTypography's medium font family. Its color
 * depends on isContinueEnabled, which is fixed at construction, so a change in enabled state only
 * shows once a new instance is built.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.collections.r0_2
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

internal class ContinueButtonContent(
    private val isContinueEnabled: Boolean
) : Lambda<Unit>(3),
    Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        buttonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // The changed bits are masked with 0x51 and compared to 16. For example, changed 16 with a
        // skipping composer skips the group. Changed 17 masks to 17, so the text is emitted again.
        if ((changed and 0x51) == 16 && composer.skipping)
            composer.skipToGroupEnd()
        else {
            // Only the resolved string and the TextStyle carry real values in this positional
            // call. The null and zero arguments, the trailing 65534 and the TextStyle's 16744408
            // are passed unchanged.
            Text(
                r0_2.J(composer, R.string.continue_text),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(
                    AppColors.buttonTextColor.let {
                        // A disabled button copies the same buttonTextColor with alpha 0.6f,
                        // so both states follow a single base color.
                        when (isContinueEnabled) {
                            true -> it
                            false -> ComposeHelpers.colorOf(it).copy(alpha = 0.6f)
                        }
                    },
                    18.sp,
                    FontWeight.W600,
                    AppTypography.mediumFontFamily,
                    0L,
                    TextAlign.Center,
                    0L,
                    null,
                    16744408
                ),
                composer, 0, 0, 65534
            )
        }
    }

}
