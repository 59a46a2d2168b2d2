/*
 * Builds the body of a credit card error view as a composable lambda. It shows a centered column
 * with an error illustration, then a row with the card network icon, a masked number and the
 * card's terminal value. Below that, it shows the attempts-exhausted text, but only when the CMS
 * map contains it. The card and map given here are captured by the lambda and read whenever it
 * composes.
 */
package com.raldelix.miclaro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cms.CmsKey
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.CreditCardCmsKeys
import com.raldelix.miclaro.entities.payments.creditcard.CreditCard
import com.raldelix.miclaro.ui.theme.AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import com.raldelix.miclaro.utilities.HtmlUtils

/**
 * This function is not composable itself. The caller must invoke the returned lambda inside a
 * composition, where painterResource and the other composables can run.
 */
internal fun CreditCardDetailsContent(
    cmsTexts: Map<CmsKey, String>,
    card: CreditCard
): @Composable () -> Unit = {

    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.ic_credit_card_invalid_icon),
            contentDescription = "Error",
            modifier = Modifier.size(
                width = 132.dp,
                height = 100.dp
            )
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // networkImageResourceId must be a drawable id that painterResource can resolve.
            // RoundedCornerShape(5) takes an Int, so it rounds each corner by 5 percent of the
            // icon's size.
            Image(
                painter = painterResource(id = card.networkImageResourceId),
                contentDescription = "Ícono de la red de la tarjeta",
                modifier = Modifier
                    .size(width = 32.dp, height = 20.dp)
                    .clip(RoundedCornerShape(5)),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The number is always a fixed dot mask, and no card data goes into it. The Spacers on
            // either side keep 8dp between the icon, the mask and the terminal text.
            Text(
                text = "•••• •••• •••• ••••",
                style = TextStyle(
                    color = AppColors.textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = AppTypography.titleFontFamily
                ),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // Falls back to "Desconocida" only when terminal is null.
            Text(
                text = card.terminal ?: "Desconocida",
                style = TextStyle(
                    color = AppColors.textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = AppTypography.titleFontFamily
                )
            )

        }

        // If the key is missing, the whole Text and its 24dp top and 20dp bottom padding are
        // skipped, so the column ends at the card row. The CMS value goes through
        // HtmlUtils.fromHtml and then toString, so the Text receives a plain String rather than
        // styled text.
        cmsTexts[CreditCardCmsKeys.VALIDATE_CREDIT_CARD_ATTEMPTS_ALLOWED_EXHAUSTED]?.let { text ->
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 20.dp),
                text = HtmlUtils.fromHtml(text).toString(),
                style = TextStyle(
                    color = AppColors.textColor,
                    fontSize = 16.sp,
                    fontFamily = AppTypography.bodyFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
    }

}
