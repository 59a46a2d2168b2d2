package services

import com.raldelix.miclaro.entities.users.Tokens
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The SSO token endpoint (the same "auth" path that ApiClient uses), called on the Retrofit whose
 * client carries only the installation headers. Both grants answer the Tokens JSON.
 */
interface AuthenticationSsoService {

    /** Exchanges the user's credentials for tokens (grant_type "password"). */
    @FormUrlEncoded
    @POST("auth")
    suspend fun requestPasswordToken(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String
    ): Tokens

    /** Exchanges the stored refresh token for new tokens (grant_type "refresh_token"). */
    @FormUrlEncoded
    @POST("auth")
    suspend fun refreshAccessToken(
        @Header("Authorization") authorization: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String
    ): Tokens
}
