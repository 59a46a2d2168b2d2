/*
 * Holds a lightweight copy of a user's id, name, email, tokens and login flag; every field is
 * optional and defaults to null.
 */
package com.raldelix.miclaro.entities.users

data class LiteSessionBackup(
    val userId : String? = null,
    val userName: String? = null,
    val userEmail: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val isLoggedIn : Boolean? = null,
)
