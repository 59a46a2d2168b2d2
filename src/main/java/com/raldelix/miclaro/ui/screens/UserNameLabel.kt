/*
 * Stateless composable object that shows the user_name string resource as 16sp regular text in
 * placeholder grey. It fits any slot that expects a composable taking a composer and flags, such
 * as a text field label.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.bumptech.glide.ComposeHelpers

internal data object UserNameLabel : Function2<Composer, Int, Unit> {

    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The body is skipped only when the flag bits masked by 0b1011 equal 0b0010 and the
        // composer allows skipping; otherwise the label is drawn again.
        if (flags and 0b1011 != 0b0010 || !composer.skipping) {
            ComposeHelpers.invokeComposable(composer) {
            Text(
                text = stringResource(R.string.user_name),
                style = TextStyle(
                    fontFamily = AppTypography.amxRegularNormalFontFamily,
                    fontSize = 16.sp,
                    color = AppColors.placeholderGrey
                )
            )
            }
        }
        else composer.skipToGroupEnd()
    }
}
