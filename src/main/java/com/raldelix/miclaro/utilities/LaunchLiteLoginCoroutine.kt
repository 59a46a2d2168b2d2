package com.raldelix.miclaro.utilities

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Lanza en el hilo principal la verificación del número asociado y abre la pantalla Lite
 * correspondiente mediante [launcher] ([LiteLoginFlowHelper.checkAssociatedNumberForResult]).
 */
fun Activity.launchLiteLoginCoroutine(launcher: ActivityResultLauncher<Intent?>) {
    // Runs on the main dispatcher. Passing null means TargetedLiteLoginCallback adds no
    // destination extra to the intent.
    MainScope().launch {
        LiteLoginFlowHelper.checkAssociatedNumberForResult(this@launchLiteLoginCoroutine, launcher, null)
    }
}
