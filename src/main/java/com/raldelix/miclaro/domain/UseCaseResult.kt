/*
 * Use-case outcome. Error extends UseCaseResult<Nothing>, so it fits a result of any T.
 */
package com.raldelix.miclaro.domain

import com.raldelix.miclaro.domain.models.UseCaseErrorTypes

sealed class UseCaseResult<out T> {
    data class Success<out T>(val data: T): UseCaseResult<T>()
    data class Error(val error: UseCaseErrorTypes): UseCaseResult<Nothing>()
}
