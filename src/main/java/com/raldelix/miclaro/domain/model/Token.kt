/*
 * Pairs access and refresh token strings in one immutable value.
 */
package com.raldelix.miclaro.domain.model

data class Token(
    val accessToken: String,
    val refreshToken: String
)
