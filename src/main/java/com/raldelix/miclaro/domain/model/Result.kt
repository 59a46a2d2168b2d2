package com.raldelix.miclaro.domain.model

/**
 * Resultado de una operación: éxito con datos o error.
 */
sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()
    /**
     * Result<Nothing> plus covariant out T lets one Error value fit any Result<T>.
     */
    data class Error(val error: AppError) : Result<Nothing>()
}
