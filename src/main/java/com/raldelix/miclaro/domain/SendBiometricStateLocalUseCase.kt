/*
 * Records the user's choice about fingerprint sign-in. It sends the choice to the server, then
 * updates encrypted local preferences keyed by the stored user name. sendRequest wraps a
 * callback-based network task, run on a shared thread pool, in a suspend call that resumes with
 * success or failure. invoke waits for that result but ignores it. When enabling, it stores a
 * "true" flag and the password. When disabling, it calls storeEncryptedString on the flag key and
 * on the user's password key. Cancellation propagates, and other failures are only printed.
 */
package com.raldelix.miclaro.domain

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.raldelix.miclaro.utilities.AppUtils
import androidx.navigation.o_2
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.AsyncTaskExecutionHelper
import com.raldelix.miclaro.asynctask.GenericTaskCallback
import com.raldelix.miclaro.asynctask.NetworkRequestRunnable
import com.raldelix.miclaro.controller.ManagePrepaidFavoriteSubscriptionsActivity
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.utilities.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.cancellation.CancellationException

class SendBiometricStateLocalUseCase(private val context: Context) {

    /**
     * Reports the biometric state to the server and resumes with whether the request succeeded.
     */
    private suspend fun sendRequest(userChoice: Boolean): Boolean = suspendCancellableCoroutine { continuation ->
        val body = hashMapOf("enabled" to userChoice)

        val callback = object : GenericTaskCallback{
            override fun onTaskCompletedSuccessfully(httpResponse: ApiResponse) {
                continuation.resume(true)
            }

            // The coroutine is resumed before the error is reported, so the caller is released
            // before the report is made.
            override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
                continuation.resume(false)

                val errorCode = httpResponse.messageError!!.statusCode.toString()
                o_2.reportApiError(
                    httpResponse,
                    errorCode,
                    4,
                    LogUtils.createLogTag(
                        ManagePrepaidFavoriteSubscriptionsActivity::class.java,
                        ".reportFingerprintState()",
                        "Result"
                    )
                )
            }

        }

        val task = NetworkRequestRunnable(
            context,
            o_2.getUserId(context),
            o_2.toJson(body),
            Handler(Looper.getMainLooper()),
            callback,
            3
        )

        // The task runs on the shared pool executor, and the suspended caller waits until one of
        // the callback methods resumes it.
        AsyncTaskExecutionHelper.getThreadPoolExecutor().execute(task)
    }

    /**
     * Returns nothing and throws nothing for ordinary failures, so callers cannot tell whether the
     * server call or the local update succeeded.
     */
    suspend operator fun invoke(userChoice: Boolean, password: String) {
        try {
            // The local state is updated whatever the request result is
            sendRequest(userChoice)

            val userName = AppUtils.readEncryptedPref(
                "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                "com.raldelix.miclaro.USER_NAME",
                context.resources.getString(R.string.up_salt),
                context
            )
            // This is the same salt used to read the user name above and for each write below.
            val salt = context.resources.getString(R.string.up_salt)
            // The key is per user. For example, user name user1 gives
            // com.raldelix.miclaro.FINGERPRINT_AUTHENTICATION_FOR_USER_user1_AVAILABLE. Reads must
            // build it from the same stored name.
            val fingerprintAuthStateKey = String.format(
                "com.raldelix.miclaro.FINGERPRINT_AUTHENTICATION_FOR_USER_%1\$s_AVAILABLE",
                userName
            )

            // Both writes use the same stored user name, so the flag and password entries stay
            // paired per user.
            if (userChoice) {
                AppUtils.storeEncryptedEntry(
                    context,
                    "com.claro.miclaro.FINGERPRINT_AUTHENTICATION_PREFERENCES",
                    fingerprintAuthStateKey,
                    "true",
                    salt
                )

                AppUtils.storePassword(context, userName, password)
            } else {
                // This file is named com.claro.miclaro, not com.raldelix.miclaro like the user data
                // file. Readers of the flag must use this exact name.
                AppUtils.storeEncryptedString(
                    "com.claro.miclaro.FINGERPRINT_AUTHENTICATION_PREFERENCES",
                    fingerprintAuthStateKey,
                    salt,
                    context
                )

                // For example, user name user1 gives com.raldelix.miclaro.PASSWORD_FOR_USER_user1.
                val passwordPrefKey = java.lang.String.format("com.raldelix.miclaro.PASSWORD_FOR_USER_%1\$s", userName)

                AppUtils.storeEncryptedString(
                    "com.raldelix.miclaro.USER_DATA_PREFERENCES",
                    passwordPrefKey,
                    salt,
                    context
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller still cancels this call. Any other exception
            // is swallowed after printing.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
