/*
 * Fetches a user's promotion from the API service on the IO dispatcher, prefixing the token with
 * the bearer type; the return type is inferred from what executeSafely returns.
 */
package com.raldelix.miclaro.data.repositories

import com.raldelix.miclaro.core.network.common.executeSafely
import com.raldelix.miclaro.domain.model.TokenType
import com.raldelix.miclaro.domain.repositories.PromotionRepository
import services.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromotionRepositoryImpl(private val promotionService:ApiService):PromotionRepository {
    override suspend fun getPromotion(userIdentifier: String, token: String) = withContext(context= Dispatchers.IO) {
        executeSafely{
            val accessTokenWithType = "${TokenType.BEARER.value} $token"
            promotionService.getPromotion(userIdentifier,accessTokenWithType)
        }

    }
}
