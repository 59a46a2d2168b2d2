/*
 * Plain data holder for a campaign promotion. Dates are kept as unparsed strings, and type
 * defaults to null when it is not given.
 */
package com.raldelix.miclaro.domain.model

data class CampaignPromotion(
    val campaignIds: List<Long>,
    val msisdns: List<String>,
    val campaignStartDate: String,
    val campaignTargetDate: String,
    val campaignCongratsMessage: String,
    val campaignDownlinkSpeed: Int,
    val campaignUplinkSpeed: Int,
    val show: Boolean,
    val type: CampaignType? = null
)
