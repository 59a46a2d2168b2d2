/*
 * Lets any Activity start the targeted lite-login check with its own result launcher, passing
 * targetDestinationId through unchanged, even when it is null.
 */
package com.raldelix.miclaro.utilities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Igual que [launchLiteLoginCoroutine], con destino opcional.
 * El task + routing ocurre en [LiteLoginFlowHelper.checkAssociatedNumberForResult].
 */
fun Activity.launchLiteLoginWithTargetCoroutine(launcher: ActivityResultLauncher<Intent?>, targetDestinationId: Int?) {
    MainScope().launch {
        // With no subscriptions, the helper shows an error dialog and never starts the task.
        LiteLoginFlowHelper.checkAssociatedNumberForResult(
            this@launchLiteLoginWithTargetCoroutine,
            launcher,
            targetDestinationId
        )
    }
}
