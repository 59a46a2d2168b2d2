/*
 * Draws the enroll-credit-card button label from a single object reused for every call, holding no
 * state. The text passed to Text is what r0_2.J returns for R.string.enroll_credit_card, shown
 * centered at 18sp with weight 500 in the app's medium font family.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.R
import com.raldelix.miclaro.ui.theme.AppTypography
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

object EnrollCreditCardButtonLabel : (Any?, Any?, Any?) -> Unit {
    override fun invoke(buttonScope: Any?, composerValue: Any?, changedValue: Any?) {
        val composer = composerValue as Composer
        val changed = (changedValue as Number).toInt()
        // The skip test mirrors CancelButtonContent2. A masked 16 with skipping true skips,
        // anything else draws.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val title = kotlin.collections.r0_2.J(composer, R.string.enroll_credit_card)
            val fontFamily = AppTypography.mediumFontFamily
            val fontSize = 18.sp
            val textAlign = TextAlign.Center
            val fontWeight = FontWeight(500)
            Text(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TextStyle(0L, fontSize, fontWeight, fontFamily, 0L, textAlign, 0L, null, 16744409),
                composer,
                0,
                0,
                65534
            )
        }
    }
}
