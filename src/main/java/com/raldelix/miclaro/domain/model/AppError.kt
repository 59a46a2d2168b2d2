/*
 * Sealed hierarchy of app failures. It extends Throwable, so a failure can be thrown as well as
 * returned. Network failures are grouped under NetworkError, so a when can match the whole group
 * or each case.
 */
package com.raldelix.miclaro.domain.model

sealed class AppError : Throwable() {
    sealed class NetworkError : AppError() {
        data object NoConnection : NetworkError()
        data object ConnectionInterrupted : NetworkError()
        data object Timeout : NetworkError()
        data object Unauthorized : NetworkError()
        data object NotFound : NetworkError()
        /**
         * message overrides Throwable.message, so the text given here is what a thrown Http error
         * reports.
         */
        data class Http(val code: Int, override val message: String) : NetworkError() {
            /** The callers that name the text bodyOrMessage: the response body or a message to show. */
            constructor(code: Int, bodyOrMessage: String, @Suppress("UNUSED_PARAMETER") marker: Unit = Unit) : this(code, bodyOrMessage)
        }
        data object Unknown : NetworkError()
    }
    data class SharedPreferencesException(val e: Throwable) : AppError()
    data object Unknown : AppError()
}
