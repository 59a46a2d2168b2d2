/*
 * Wraps a CampaignPromotion and its CmsKey text map as a (Composer, Int) function, so that
 * AppUtils.renderCampaignPromotion can run later with whatever composer calls invoke.
 */
package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.g3_2
import androidx.compose.runtime.Composer
import com.raldelix.miclaro.utilities.AppUtils
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion

class CampaignPromotionContent2 (
    private val promotion: CampaignPromotion,
    private val cmsMap: Map<CmsKey, String?>,
    private val changedFlags:Int,
):(Composer, Int)->Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Or-ing 1 sets the lowest bit before the value reaches g3_2.a, so a changedFlags of 4 is
        // passed as 5.
        AppUtils.renderCampaignPromotion(
            promotion,
            cmsMap,
            p1,
            g3_2.a(changedFlags or 1),
        )
    }
}
