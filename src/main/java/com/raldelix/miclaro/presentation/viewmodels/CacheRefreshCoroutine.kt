/*
 * Clears the cached profile image first, then calls refreshProfile so the reload does not start
 * from the old cached image.
 */
package com.raldelix.miclaro.presentation.viewmodels

suspend fun MyProfileViewModel.refreshPhotoCacheKey() {
    imageCache.clearProfileImage()
    refreshProfile()
}
