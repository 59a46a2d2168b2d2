/*
 * Turns the boolean result of the user-existence task into navigation. It uses two objects:
 * context builds the Intent and gets the transition, and resultCallback starts the screen, so its
 * result comes back to that Fragment or Activity. Both outcomes start with request code 46. A
 * failed task opens nothing and shows a generic error dialog.
 */
package com.raldelix.miclaro.utilities

import com.raldelix.miclaro.utilities.AppUtils.logError
import com.raldelix.miclaro.utilities.AppUtils.showErrorDialog
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.BooleanResultCallback
import com.raldelix.miclaro.asynctask.VerifyFullUserExistenceTask
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.ui.activities.LiteLoginNumberNotRegisteredWithAccount
import com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Callback de [VerifyFullUserExistenceTask]. Enruta a la pantalla Lite correspondiente:
 * - Número YA asociado a una cuenta (`msisdnIsAssociatedWithExistingUser == true`)
 *   → [LiteLoginNumberRegisteredWithAccountActivity].
 * - Número NO asociado → [LiteLoginNumberNotRegisteredWithAccount].
 *
 * La pantalla se inicia con `startActivityForResult` desde [resultCallback] (Fragment o Activity).
 * Muestra un dialog de error si el task falla.
 */
class AssociatedNumberCallback(
    private val context: Activity,
    private val resultCallback: Any,
) : BooleanResultCallback {

    /**
     * The launch runs on the main thread, so the screen is started on the UI thread whichever
     * thread the task calls back on.
     */
    override fun onBooleanResult(msisdnIsAssociatedWithExistingUser: Boolean) {
        MainScope().launch {
            val targetActivity = if (msisdnIsAssociatedWithExistingUser) {
                LiteLoginNumberRegisteredWithAccountActivity::class.java
            } else {
                LiteLoginNumberNotRegisteredWithAccount::class.java
            }

            // If resultCallback is neither a Fragment nor an Activity, no screen starts, but the
            // transition below still applies.
            when (resultCallback) {
                is Fragment -> resultCallback.startActivityForResult(
                    Intent(context, targetActivity),
                    46,
                )

                is Activity -> resultCallback.startActivityForResult(
                    Intent(context, targetActivity),
                    46
                )
            }

            // Applied right after the start call, so the fade-in replaces the default animation of
            // the new screen.
            context.overridePendingTransition(
                R.anim.activity_transition_fade_in_animation,
                R.anim.activity_transition_stay_visible,
            )
        }
    }

    /**
     * Logs only when the response carries a message; the error dialog is shown either way.
     */
    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        if (httpResponse.messageError?.message != null) {
            logError(
                Log.ERROR,
                VerifyFullUserExistenceTask::class.java.name,
                httpResponse.messageError.message,
            )
        }
        showErrorDialog(
            context,
            R.string.empty_title,
            R.string.error_processing_request,
            R.string.close_capitalized,
        )
    }
}
