package com.raldelix.miclaro.ui.composables

import androidx.compose.runtime.Composable
import cms.CmsKey
import com.raldelix.miclaro.domain.model.CampaignPromotion

/**
 * The promotion screen: the campaign's pop-up with its CMS texts. Dismissing it calls onDismiss
 * (the activity finishes).
 */
@Composable
fun PromotionScreen(promotion: CampaignPromotion, popUpState: Map<CmsKey, String>, onDismiss: () -> Unit) {
    PromotionDialog(promotion, popUpState, onDismiss)
}
