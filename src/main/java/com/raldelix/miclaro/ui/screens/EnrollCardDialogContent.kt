/*
 * Draws the two-button body of a card-enrollment dialog. A filled red button spanning the full
 * width calls onEnrollNewCard, and an outlined grey button calls onDismiss. Both button labels
 * come from shared singleton content lambdas. The class holds only the two callbacks, so the
 * caller decides what each press does.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.bumptech.glide.ComposeHelpers

class EnrollCardDialogContent(
    private val onEnrollNewCard: () -> Unit,
    private val onDismiss: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is drawn unless the changed flags masked with 11 equal 2 while the composer is
        // skipping.
        if ((changed and 11) != 2 || !composer.skipping) {

            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = Modifier.Companion.fillMaxWidth(1f),
                verticalArrangement = Arrangement.Top,
            ) {
                // The height of 68dp is applied before 8dp padding on all sides, so the visible
                // button is 52dp tall, the same height as the outlined button below.
                Button(
                    onEnrollNewCard,
                    modifier = Modifier.Companion.fillMaxWidth(1f).height(68.dp).padding(8.dp, 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.getRed(),
                        contentColor = AppColors.getRedError(),
                    ),
                    content = ComposableSingletons4ScreenKt.lambda_6
                )
                // No spacer separates the two buttons; the primary button's 8dp bottom padding
                // forms the gap between them.
                OutlinedButton(
                    onDismiss,
                    modifier = Modifier.Companion.fillMaxWidth(1f).height(52.dp).padding(horizontal = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = AppColors.getGrey600(),
                    ),
                    border = BorderStroke(2.dp, AppColors.getOutlineGrey()),
                    content = ComposableSingletons4ScreenKt.lambda_7
                )
            }
            }

            return
        } else {
            composer.skipToGroupEnd()
            return
        }
    }
}
