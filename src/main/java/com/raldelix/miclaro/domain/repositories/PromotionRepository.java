/*
 * Declares a promotion lookup by campaign and identifier. The Continuation parameter and Object
 * return follow the Kotlin suspend function calling convention.
 */
package com.raldelix.miclaro.domain.repositories;

import com.raldelix.miclaro.domain.model.CampaignPromotion;
import com.raldelix.miclaro.domain.model.Result;

import kotlin.coroutines.Continuation;

public interface PromotionRepository {
    Object getPromotion(String campaign, String identifier, Continuation<? super Result<CampaignPromotion>> continuation);
}
