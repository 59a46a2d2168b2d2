/*
 * Reports a user's entry to the online store by calling the logging service's generateSessionToken
 * with a bearer-prefixed token, and exposes the outcome as a Flow that emits one value on the IO
 * dispatcher. A Success carries Unit instead of the response payload. An Error from executeSafely
 * keeps its AppError.
 */
package com.raldelix.miclaro.data.repositories

import com.raldelix.miclaro.core.network.common.executeSafely
import com.raldelix.miclaro.domain.model.AppError
import com.raldelix.miclaro.domain.model.Result
import com.raldelix.miclaro.domain.model.TokenType
import com.raldelix.miclaro.domain.repositories.LogRepository
import services.LoggingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogRepositoryImpl(loggingService:LoggingService):LogRepository {

    private val loggingService= loggingService

    override fun logEnteringOnlineStore(userId: String, accessToken: String):
            Flow<Result<Unit>> =flow {

        // Anything thrown inside this block, including while building the header, becomes
        // AppError.Unknown, so the flow emits a Result instead of failing.
        val result: Result<Unit> = try{
            val response = executeSafely{
                val accessTokenWithType = "${TokenType.BEARER.value} $accessToken"
                loggingService.generateSessionToken( userId, accessTokenWithType)
            }

                when (response) {
                    is Result.Success -> {
                        Result.Success(Unit)
                    }

                    is Result.Error -> {
                        Result.Error(response.error)
                    }
                }

        }catch (ex:Throwable){
            Result.Error(error = AppError.Unknown)
        }
        emit(value = result)

    }.flowOn(Dispatchers.IO)

}
