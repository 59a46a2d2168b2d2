/*
 * Logs the access token, prefixed with the bearer token type, together with the user id.
 */
package com.raldelix.miclaro.data.repositories

import com.raldelix.miclaro.domain.model.TokenType
import services.LoggingService

internal suspend fun sessionTokenCall(loggingService: LoggingService, accessToken: String, userId: String) {
    val token = "${TokenType.BEARER.value} $accessToken"
    loggingService.logSessionToken(token, userId)
}
