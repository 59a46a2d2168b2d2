package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion
import com.raldelix.miclaro.ui.theme.AppColors
import shapes.AppShapes

/**
 * The popup body as PromotionDialog calls it, with the animated values already read. It draws what
 * the [CampaignPromotionPopupContent] lambda draws: a 360 dp card, 16 dp from the dialog's edges,
 * scaled and faded as one layer, holding the confetti, the congratulation text and the close button.
 */
@Composable
fun CampaignPromotionPopupContent(
    modifier: Modifier,
    scale: Float,
    alpha: Float,
    promotion: CampaignPromotion,
    cmsMap: Map<CmsKey, String>,
    onClose: () -> Unit,
    gifScale: Float,
    gifAlpha: Float
) {
    Column(
        modifier = modifier
            .padding(16.dp)
            .width(360.dp)
            .wrapContentHeight()
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .background(AppColors.popupBackground(), AppShapes.cornerShape(12))
    ) {
        ConfettiOverlay(
            confettiX = gifScale,
            confettiY = gifAlpha
        )
        CongratsContent(
            promotion = promotion,
            map = cmsMap
        )
        DismissButton(onClick = onClose)
    }
}
