/*
 * Handles the same routing as the Fragment/Activity callback, but the screen is opened through an
 * ActivityResultLauncher, so the result goes to the callback registered with that launcher and not
 * to onActivityResult. An optional target destination rides along as an Int extra. Errors open
 * nothing and show the generic error dialog.
 */
package com.raldelix.miclaro.utilities

import com.raldelix.miclaro.utilities.AppUtils.logError
import com.raldelix.miclaro.utilities.AppUtils.showErrorDialog
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.raldelix.miclaro.R
import com.raldelix.miclaro.asynctask.BooleanResultCallback
import com.raldelix.miclaro.asynctask.VerifyFullUserExistenceTask
import com.raldelix.miclaro.networking.ApiResponse
import com.raldelix.miclaro.ui.activities.LiteLoginNumberNotRegisteredWithAccount
import com.raldelix.miclaro.ui.activities.LiteLoginNumberRegisteredWithAccountActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Callback con destino opcional. Mismo routing que [AssociatedNumberCallback], pero la pantalla Lite
 * se abre con [launcher] y el intent lleva el [targetDestinationId] si existe.
 */
class TargetedLiteLoginCallback(
    private val context: Activity,
    private val targetDestinationId: Int?,
    private val launcher: ActivityResultLauncher<Intent?>,
) : BooleanResultCallback {

    /**
     * Navigation runs on the main thread whichever thread the task calls back on.
     */
    override fun onBooleanResult(msisdnIsAssociatedWithExistingUser: Boolean) {
        MainScope().launch {
            val targetActivity = if (msisdnIsAssociatedWithExistingUser) {
                LiteLoginNumberRegisteredWithAccountActivity::class.java
            } else {
                LiteLoginNumberNotRegisteredWithAccount::class.java
            }
            val intent = Intent(context, targetActivity)
            // When targetDestinationId is null the extra is left out, so the receiver sees no key
            // rather than a placeholder value.
            if (targetDestinationId != null) {
                intent.putExtra("com.raldelix.miclaro.LITE_TO_FULL_TARGET_DESTINATION", targetDestinationId.toInt())
            }

            // The launcher must already be registered; launching one that is not registered throws
            // IllegalStateException.
            launcher.launch(intent)

            // Applied on the calling activity right after the launch, so the fade-in replaces the
            // default transition.
            context.overridePendingTransition(
                R.anim.activity_transition_fade_in_animation,
                R.anim.activity_transition_stay_visible
            )
        }
    }

    /**
     * No screen opens on error; the message is logged only if present.
     */
    override fun onTaskCompletedWithError(httpResponse: ApiResponse) {
        if (httpResponse.messageError?.message != null) {
            logError(Log.ERROR, VerifyFullUserExistenceTask::class.java.name, httpResponse.messageError.message)
        }
        showErrorDialog(context, R.string.empty_title, R.string.error_processing_request, R.string.close_capitalized)
    }
}
