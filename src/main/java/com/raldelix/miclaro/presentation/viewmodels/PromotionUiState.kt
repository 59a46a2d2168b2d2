package com.raldelix.miclaro.presentation.viewmodels

import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion

/**
 * The states of the promotion screen, as PromotionScaffoldContent tells them apart. The
 * CardsUiState classes that PromotionViewModel exposes implement them: EmptyCardsState is Loading,
 * Success is Success, ErrorCardsState is NoPromotion and ErrorState is Error.
 */
interface PromotionUiState {

    /** The campaign is still being loaded. */
    interface Loading : PromotionUiState

    /** The customer's campaign, with the CMS texts of its pop-up. */
    interface Success : PromotionUiState {
        val promotion: CampaignPromotion
        val popUpState: Map<CmsKey, String>
    }

    /** The customer has no campaign to show. */
    interface NoPromotion : PromotionUiState

    /** The campaign could not be loaded. */
    interface Error : PromotionUiState
}
