package com.raldelix.miclaro.utilities

import androidx.compose.runtime.Composer
import cms.CmsKey
import com.bumptech.glide.ComposeHelpers
import com.raldelix.miclaro.domain.model.CampaignPromotion
import com.raldelix.miclaro.ui.composables.PromotionInfoCard

/**
 * The campaign's message (PromotionInfoCard) for hand-lowered callers (CampaignPromotionDisplay,
 * CampaignPromotionContent2, through AppUtils.renderCampaignPromotion), which pass the composer and
 * the changed flags: runs the composable with the caller's composer. CMS entries without a text
 * are left out, so the card falls back to its bundled text for them.
 */
object CampaignPromotionLowered {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(promotion: CampaignPromotion, cmsMap: Map<CmsKey, String?>, composer: Composer?, changed: Int) {
        val texts: Map<CmsKey, String> = cmsMap.entries
            .mapNotNull { (key, text) -> text?.let { key to it } }
            .toMap()
        ComposeHelpers.invokeComposable(composer) { PromotionInfoCard(promotion, texts) }
    }
}
