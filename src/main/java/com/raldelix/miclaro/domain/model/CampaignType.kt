/*
 * Maps the short codes the server sends to campaign types.
 */
package com.raldelix.miclaro.domain.model

enum class CampaignType(val serverValue: String) {
    MASSIVE("M"), ACQUISITION("A");

    companion object {
        /**
         * The match ignores case, so "m" gives MASSIVE, while null or an unknown code gives null.
         */
        fun fromServerValue(value: String?): CampaignType? =
            entries.firstOrNull { it.serverValue.equals(value, ignoreCase = true) }
    }
}
