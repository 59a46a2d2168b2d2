package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.model.CampaignPromotion
import cms.CmsKey

/**
 * Success case of CardsUiState; texts are looked up by CmsKey.
 */
data class Success(
    val promotion: CampaignPromotion,
    val cmsTexts: Map<CmsKey, String>
) : CardsUiState()
