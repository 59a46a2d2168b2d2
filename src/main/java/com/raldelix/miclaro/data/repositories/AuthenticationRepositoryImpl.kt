package com.raldelix.miclaro.data.repositories

import com.raldelix.miclaro.core.network.common.executeSafely
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.model.TokenType
import com.raldelix.miclaro.domain.model.Token
import app.core.UnitValue
import com.raldelix.miclaro.domain.repositories.AuthenticationRepository
import datasource.SharedPrefsTokenDataSource
import datasource.TokenLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import services.AuthenticationSsoService

/**
 *  Repository class that handles application's authentication functionalities. It performs the [refreshToken] and
 *  [signIn] use cases.
 *
 *  @property  authenticationSSOService - service object used to communicate with SSO auth server
 *  @property  tokenLocalDataSource token local data source object used to
 *  save required token data
 */
internal class AuthenticationRepositoryImpl(
    private val authenticationSSOService: AuthenticationSsoService,
    private val tokenLocalDataSource: TokenLocalDataSource
) : AuthenticationRepository {

    /**
     * OAuth grant_type values. "password" exchanges user credentials for a token, and
     * "refresh_token" exchanges the stored refresh token.
     */
    companion object {
        private const val PASSWORD_GRANT_TYPE = "password"
        private const val REFRESH_TOKEN_GRANT_TYPE = "refresh_token"
    }

    /**
     * This implementation always reports false.
     */
    override fun isSessionLite(): Boolean
        = false

    /**
     * Returns an empty string when no access token is stored, so callers never receive null.
     */
    override fun getToken(): String
        = (tokenLocalDataSource as SharedPrefsTokenDataSource).accessToken().orEmpty()

    override fun getTokenType(): TokenType
        = TokenType.BEARER

    /**
     * This repository never keeps credentials, so both values are always null.
     */
    override fun getSavedUserName(): String? = null

    override fun getSavedPassword(): String? = null

    /**
     *  Execute a network request in order to refresh the access token asynchronously using the SSO server.
     */
    override fun refreshToken(): Flow<Result<UnitValue>> = flow {
        val outcome: Result<UnitValue> = try {
            // Only a Success result stores the returned token. An Error is re-emitted with the
            // same error.
            when (val result = executeSafely {
                // Sends the current access token as a Bearer header together with the stored
                // refresh token. A missing refresh token is sent as "".
                authenticationSSOService.refreshAccessToken(
                    authorization = "Bearer " + (tokenLocalDataSource as SharedPrefsTokenDataSource).accessToken(),
                    refreshToken = tokenLocalDataSource.refreshToken().orEmpty(),
                    grantType = REFRESH_TOKEN_GRANT_TYPE
                )
            }) {
                is Result.Error -> Result.Error(result.error)
                is Result.Success -> {
                    // The token is saved before Success is emitted, so a collector that reads
                    // token after Success sees the new value.
                    tokenLocalDataSource.saveToken(result.data)
                    Result.Success(UnitValue.INSTANCE)
                }
            }
        } catch (cause: Throwable) {
            // Any failure is emitted as an unknown error
            Result.Error(error = AppError.Unknown)
        }
        emit(outcome)
    }

    /**
     *  Execute a network request in order to sign in the specified user asynchronously using the SSO server.
     *
     *  @param  userName Unique user identifier.
     *  @param  password User's password.
     */
    override fun signIn(userName: String, password: String): Flow<Result<Token>> = flow {
        val outcome: Result<Token> = try {
            when (val result = executeSafely {
                // A sign-in error is re-emitted unchanged. Success stores the returned token
                // before emitting Unit.
                authenticationSSOService.requestPasswordToken(
                    username = userName,
                    password = password,
                    grantType = PASSWORD_GRANT_TYPE
                )
            }) {
                is Result.Error -> Result.Error(result.error)
                is Result.Success -> {
                    tokenLocalDataSource.saveToken(result.data)
                    Result.Success(Token(result.data.accessToken.orEmpty(), result.data.refreshToken.orEmpty()))
                }
            }
        } catch (cause: Throwable) {
            // Any failure is emitted as an unknown error
            Result.Error(error = AppError.Unknown)
        }
        emit(outcome)
    }

}
