package services

import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Session-token logging of the main API. Both calls post to the same path; the answer body is not
 * read, and a status other than 2xx throws.
 */
interface LoggingService {

    /** Logs a new session for the user (for example when the online store is entered). */
    @POST("customers/{userId}/sessionToken")
    suspend fun generateSessionToken(
        @Path("userId") userId: String,
        @Header("Authorization") authorization: String
    )

    /** The same call with the arguments in the order of sessionTokenCall. */
    @POST("customers/{userId}/sessionToken")
    suspend fun logSessionToken(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: String
    )
}
