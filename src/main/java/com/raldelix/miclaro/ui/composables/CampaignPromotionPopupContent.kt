/*
 * Draws a campaign promotion popup from its captured arguments when called with a Composer and a
 * changed-flags number. The body runs unless the flags report no change while the composer is
 * skipping. When it runs, it pads the caller's modifier, fixes the width at 360dp and wraps the
 * height. It then adds a graphics layer driven by a remembered lambda built from the scale and
 * alpha states. Inside that layer, a Column holds a confetti overlay fed with the gifScale and
 * gifAlpha values, the congratulations content for the promotion and CMS map, and a dismiss button
 * that receives onClose directly.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion
import com.raldelix.miclaro.ui.theme.AppColors
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import shapes.AppShapes
import com.bumptech.glide.ComposeHelpers

class CampaignPromotionPopupContent(
    private val modifier: Modifier,
    private val scale: State<Float>,
    private val alpha: State<Float>,
    private val promotion: CampaignPromotion,
    private val cmsMap: Map<CmsKey, String>,
    private val onClose: Function0<Unit>,
    private val gifScale: State<Float>,
    private val gifAlpha: State<Float>
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val i = (p2 as Number).toInt()
        // The flags are masked with 0b1011. For example, i = 2 masks to 2, which equals 0b0010, so
        // the body is skipped only if the composer is also skipping. i = 3 masks to 3, so the body
        // runs.
        if ((i and 0b1011 != 0b0010 || !composer.skipping)) {
            val outerBoxModifier = modifier
                .padding(16.dp)
                .width(360.dp)
                .wrapContentHeight()
            composer.startReplaceableGroup(-1601434444)
            // Both keys are always checked so the composer records each of them
            val anyRememberedTO = composer.changed(scale) or composer.changed(alpha)
            var rememberedValueTO = composer.rememberedValue()
            // A new layer lambda is stored on first composition, when the slot still holds
            // Composer.Empty, or when either State object differs from the one last recorded.
            // Otherwise the stored lambda is reused.
            if (anyRememberedTO || rememberedValueTO === Composer.Empty) {
                rememberedValueTO = ScaleAlphaGraphicsLayerLambda(scale, alpha)
                composer.updateRememberedValue(rememberedValueTO)
            }
            val rememberedValue = rememberedValueTO as Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit>
            composer.endReplaceableGroup()
            val layoutModifier = outerBoxModifier.graphicsLayer { rememberedValue.invoke(this) }
            ComposeHelpers.invokeComposable(composer) {
            Column(
                modifier = layoutModifier.background(AppColors.popupBackground(), AppShapes.cornerShape(12))
            ) {
                ConfettiOverlay(
                    confettiX = gifScale.value,
                    confettiY = gifAlpha.value
                )
                CongratsContent(
                    promotion = promotion,
                    map = cmsMap
                )
                DismissButton(onClick = onClose)
            }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
