/*
 * When OkHttp calls this authenticator with a response that needs authentication, it refreshes the
 * token under a lock. It then builds a retry of the failed request carrying the new Authorization
 * header. Returning null tells OkHttp not to retry, so the caller receives that response.
 */
package com.raldelix.miclaro.core.network.common

import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.repositories.AuthenticationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val authenticationRepository: AuthenticationRepository
) : Authenticator {

    @Volatile
    private var currentToken: String? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        // The lock makes concurrent challenges refresh one at a time.
        synchronized(this) {
            // Blocks the OkHttp thread until the refresh flow emits its first result.
            runBlocking (Dispatchers.IO) {
                authenticationRepository.refreshToken().first()
            }.let { result ->
                if (result !is Result.Success) return null
            }

            currentToken = authenticationRepository.getToken()

            val modifiedRequest = response.request.newBuilder().apply {
                // The value is the token type's value, a space, then the token, for example
                // "<type> <token>".
                header(NetworkHeaderKey.AUTHORIZATION.key, "${authenticationRepository.getTokenType().value} $currentToken")
            }.build()

            return modifiedRequest
        }
    }
}
