package com.raldelix.miclaro.presentation.viewmodels

import com.raldelix.miclaro.domain.model.CampaignPromotion
import v3.CmsTextKey

/**
 * Success case of CardsUiState; texts are looked up by CmsTextKey.
 */
data class Success(
    val promotion: CampaignPromotion,
    val cmsTexts: Map<CmsTextKey, String>
) : CardsUiState()
