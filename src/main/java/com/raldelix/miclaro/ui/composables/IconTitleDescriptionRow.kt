/*
 * Lays out a full-size row from a stored icon resource, title and description. The icon sits on
 * the left, the two texts are stacked in the middle and a fixed forward-arrow image is on the
 * right. The three values come from the constructor, and invoke redraws them on each call unless
 * the change flags allow a skip.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.ComposeHelpers

class IconTitleDescriptionRow(
    private val iconResource: Int,
    private val title: String,
    private val description: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2 the mask gives 2, so the row stays as drawn when the composer is
        // skipping; changed = 3 gives 3, and the row is redrawn.
        if (changed and 11 != 2 || !composer.skipping) {

            // Icon, then title and one-line description, then a forward arrow
            ComposeHelpers.invokeComposable(composer) {
            Row(
                modifier = Modifier.fillMaxSize(1.0f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weights 0.25, 0.75 and 0.1 add up to 1.1, so the icon gets about 23%, the
                // texts about 68% and the arrow about 9% of the width the row shares out by
                // weight.
                Image(
                    painter = painterResource(id = iconResource),
                    contentDescription = null,
                    modifier = Modifier.weight(0.25f)
                )

                Column(
                    modifier = Modifier.weight(0.75f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 5dp bottom padding keeps the title apart from the description below it.
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 5.dp),
                        style = TextStyle(
                            color = AppColors.primaryTextColor,
                            fontSize = 16.sp,
                            fontFamily = AppTypography.textFontFamily
                        )
                    )

                    // The description is limited to one line that ends in an ellipsis, so a long
                    // text does not make the row taller.
                    Text(
                        text = description,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = AppColors.secondaryTextColor,
                            fontSize = 12.sp,
                            fontFamily = AppTypography.textFontFamily
                        )
                    )
                }

                // The end alignment puts the arrow against the right edge of its share of the row.
                Column(
                    modifier = Modifier.weight(0.1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // The size of 24dp is applied before the 12dp end padding, so the padding is
                    // taken from inside that 24dp, leaving 12dp of width for the arrow drawing.
                    Image(
                        painter = painterResource(id = R.drawable.ic_round_arrow_forward_ios_24),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).padding(end = 12.dp)
                    )
                }
            }
            }

        } else composer.skipToGroupEnd()
    }
}
