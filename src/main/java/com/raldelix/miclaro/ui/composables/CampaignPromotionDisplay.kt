/*
 * Stores a promotion, its CMS text lookup and a flag word, and renders them through
 * AppUtils.renderCampaignPromotion each time invoke receives a composer.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.AppUtils
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion

class CampaignPromotionDisplay(
    private val promotion: CampaignPromotion,
    private val cmsMap:Map<CmsKey, String?>,
    private val changedFlags:Int,
):(Composer, Int)-> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // changedFlags is forwarded with bit 0 forced on, for example 6 becomes 7, while the
        // promotion and map pass through unchanged.
        AppUtils.renderCampaignPromotion(
            promotion,
            cmsMap,
            p1,
            g3_2.a(changedFlags or 1),
        )
    }
}
