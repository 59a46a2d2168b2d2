/*
 * Copies the held lite session backup into the customer's id and profile, then writes its tokens
 * into the stored Tokens object and passes that to saveTokensToSharedPreferences.
 */
package com.raldelix.miclaro.entities.users

import android.content.Context

object SessionRestorer {
    fun restoreLiteSession(context: Context){
        val liteSessionBackUp = SessionBackupHolder.INSTANCE.liteSessionBackUp
        val userData = UserData.getInstance(context)

        // If no backup is held, the safe calls yield null, so these fields are cleared rather than
        // left unchanged.
        userData.customer.userId = liteSessionBackUp?.userId
        userData.customer.userProfile.name = liteSessionBackUp?.userName
        userData.customer.userProfile.email = liteSessionBackUp?.userEmail
        // With no Tokens object the method returns here: the profile fields are already
        // overwritten, but no tokens are written or saved.
        val tokens = Tokens.get(context) ?: return
        tokens.accessToken = liteSessionBackUp?.accessToken
        tokens.refreshToken = liteSessionBackUp?.refreshToken
        Tokens.saveTokensToSharedPreferences(context, tokens)


    }
}
