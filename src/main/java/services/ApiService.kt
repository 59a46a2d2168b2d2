package services

import com.raldelix.miclaro.domain.model.CampaignPromotion
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Promotion campaign of the main API (built on the authenticated Retrofit).
 */
interface ApiService {

    /** The campaign promotion offered to the user; authorization is "Bearer <token>". */
    @GET("customers/{userIdentifier}/campaignPromotion")
    suspend fun getPromotion(
        @Path("userIdentifier") userIdentifier: String,
        @Header("Authorization") authorization: String
    ): CampaignPromotion
}
