package com.raldelix.miclaro.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cms.CmsKey
import com.raldelix.miclaro.R
import com.raldelix.miclaro.data.remote.cms.PromotionCmsKeys
import com.raldelix.miclaro.domain.model.CampaignPromotion
import com.raldelix.miclaro.domain.model.CampaignType

/**
 * The campaign's message: the CMS text for its type (massive or acquisition; a campaign without a
 * type is taken as massive) and its number of lines, with {speed}, {msisdn} and {date} filled in.
 * An acquisition campaign on several lines lists them under the text.
 */
@Composable
fun PromotionInfoCard(promotion: CampaignPromotion, cmsMap: Map<CmsKey, String>) {
    val several = promotion.msisdns.size > 1
    val key: CmsKey = when (promotion.type) {
        CampaignType.ACQUISITION ->
            if (several) PromotionCmsKeys.ACQUISITION_MULTIPLE_ALL_ELIGIBLE else PromotionCmsKeys.ACQUISITION_SINGLE_SERVICE
        else ->
            if (several) PromotionCmsKeys.MASSIVE_MULTIPLE_SERVICES else PromotionCmsKeys.MASSIVE_SINGLE_SERVICE
    }
    val text = (cmsMap[key] ?: stringResource(key.placeholderResourceId))
        .replace("{speed}", "${promotion.campaignDownlinkSpeed} Mbps")
        .replace(stringResource(R.string.placeholder_msisdn), promotion.msisdns.joinToString(", "))
        .replace(
            stringResource(R.string.placeholder_date),
            "${promotion.campaignStartDate} al ${promotion.campaignTargetDate}"
        )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = text, fontSize = 16.sp, textAlign = TextAlign.Center)
        if (several && key == PromotionCmsKeys.ACQUISITION_MULTIPLE_ALL_ELIGIBLE) {
            promotion.msisdns.forEach { msisdn ->
                Text(text = msisdn, fontSize = 16.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
