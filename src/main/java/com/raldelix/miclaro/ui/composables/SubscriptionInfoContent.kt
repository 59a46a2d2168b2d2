package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.raldelix.miclaro.entities.subscriptions.Subscriptions
import com.raldelix.miclaro.ui.theme.AppComposeColors as AppColors
import com.raldelix.miclaro.ui.theme.AppTypography
import shapes.AppShapes
// Icon, service number and name of a subscription, centered in a column.
fun SubscriptionInfoContent(
    subscriptionsInfo: Subscriptions
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Surface(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .size(40.dp),
                shape = AppShapes.roundedShape,
                color = AppColors.veryLightBlue,
                content = {
                    LargeImageContent(subscriptionsInfo)
                }
            )
            Text(
                text = subscriptionsInfo.getServiceNumber().orEmpty(),
                modifier = Modifier.padding(top = 12.dp),
                color = AppColors.maire,
                textAlign = TextAlign.Center,
                fontFamily = AppTypography.amxMediumFontFamily,
                fontSize = 14.sp,
            )
            Text(
                text = subscriptionsInfo.getCommercialName()
                    ?: subscriptionsInfo.getServiceCategoryDescription(),
                color = AppColors.lightGrayishBlue,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
                fontFamily = AppTypography.amxRegularNormalFontFamily,
                style = TextStyle(
                    fontSize = 12.sp,
                    lineHeight = 14.sp
                )
            )
        }
    )
}
