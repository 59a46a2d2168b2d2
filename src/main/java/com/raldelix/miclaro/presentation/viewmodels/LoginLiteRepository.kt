package com.raldelix.miclaro.presentation.viewmodels

/**
 * The stored session as the lite-login screens see it: the profile prompt loads its texts when a
 * session token is stored and sends the user to registration when none is.
 */
interface LoginLiteRepository {

    /** The access token of the stored session, or null when no session is stored. */
    fun getSessionToken(): String?
}
