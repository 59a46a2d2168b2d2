package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.model.CampaignPromotion
import cms.CmsKey

/**
 * Success case of CardsUiState; texts are looked up by CmsKey.
 */
data class Success(
    override val promotion: CampaignPromotion,
    val cmsTexts: Map<CmsKey, String>
) : CardsUiState(), PromotionUiState.Success {
    /** The pop-up's texts by CMS key, as PromotionScreen shows them. */
    override val popUpState: Map<CmsKey, String>
        get() = cmsTexts
}
