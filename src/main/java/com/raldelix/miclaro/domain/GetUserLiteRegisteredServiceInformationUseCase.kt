/*
 * Reads the signed-in user's stored data from an encrypted preference and parses it into the
 * registered services, returned as a Success. Any exception from the read or the parse becomes an
 * EXCEPTION error, so callers never see a throw.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.R
import com.raldelix.miclaro.domain.models.UseCaseErrorTypes
import com.raldelix.miclaro.entities.subscriptions.Subscriptions

class GetUserLiteRegisteredServiceInformationUseCase(val context: Context): UseCase<UseCaseResult<ArrayList<Subscriptions>>> {
    override suspend fun invoke(): UseCaseResult<ArrayList<Subscriptions>> {
        try {
            // Uses the same preference file and up_salt salt that SendBiometricStateLocalUseCase
            // reads the user name from, but a different key.
            val userData = AppUtils.readEncryptedPref(
                "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                "com.raldelix.miclaro.USER_DATA_PREFERENCES_VALUE",
                context.resources.getString(R.string.up_salt),
                context
            )

            // The registered services the session holds; an unreadable preference becomes an
            // EXCEPTION error.
            val subscriptions: ArrayList<Subscriptions> = Subscriptions.fromJson(context, userData)
            return UseCaseResult.Success(subscriptions)
        } catch (exception: Exception) {
            return UseCaseResult.Error(UseCaseErrorTypes.EXCEPTION)
        }
    }
}
