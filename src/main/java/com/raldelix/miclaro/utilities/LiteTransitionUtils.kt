package com.raldelix.miclaro.utilities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Moves a lite user to the full login before a full-only tab is opened.
 */
object LiteTransitionUtils {

    /**
     * Checks whether the user's number already has an account and opens the matching lite screen
     * through launcher; destinationId is the tab to open once the transition succeeds.
     */
    @JvmStatic
    fun launchLiteToFullTransition(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent?>,
        destinationId: Int?,
    ) {
        LiteLoginFlowHelper.checkAssociatedNumberForResult(activity, launcher, destinationId)
    }

    /** The same, for a launcher of non-null intents (registerForActivityResult's StartActivityForResult). */
    @JvmStatic
    @JvmName("launchLiteToFullTransitionForIntent")
    @Suppress("UNCHECKED_CAST")
    fun launchLiteToFullTransition(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>,
        destinationId: Int?,
    ) {
        launchLiteToFullTransition(activity, launcher as ActivityResultLauncher<Intent?>, destinationId)
    }
}
